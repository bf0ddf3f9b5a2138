/*
 * Sends params to the award-info endpoint as a request body and reports the result to the attached
 * view. A response whose isSuccess is true goes to onRefreshSuccess, otherwise to onRefreshFail. A
 * failed call passes its message to onError.
 */
package cn.yc.onepro.widget.dialog.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class AwardInfoPresenter @Inject constructor() : AwardInfoContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getAwardInfo(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<String>>() {


            override fun onSuccess(enity: BaseResponse<String>) {
                // When no view is attached, the response is dropped and nothing is reported.
                mView?.let {
                    if (enity.isSuccess)
                        mView.onRefreshSuccess(enity)
                    else mView.onRefreshFail(enity)
                }

            }

            override fun onFailure(msg: String) {
                mView?.let { mView.onError(msg, true) }
            }
        })
    }
}
