/*
 * Fetches the WaitBean list for the attached view: request turns the parameter map into a request
 * body, passes the getWaitList call to startHttpTask, and sends the callback's result to the view.
 */
package cn.yc.onepro.module.homeWait.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class WaitPresenter @Inject constructor() : WaitContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getWaitList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<WaitBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<WaitBean>>) {
                // Nothing is delivered when no view is attached.
                if (mView != null) {
                    // A reply whose isSuccess is false still goes to the view whole, through
                    // onRefreshFail rather than onError.
                    if (enity.isSuccess) {
                        mView.onRefreshSuccess(enity)
                    } else {
                        mView.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView.onError(msg, false)
                }

            }

        })
    }
}
