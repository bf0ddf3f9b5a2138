/*
 * Sends feedback parameters to the feedBack endpoint as a request body built by RequestBodyUtils,
 * then passes the outcome to the attached view. A reply whose isSuccess is true goes to
 * onRefreshSuccess and any other reply goes to onRefreshFail. A failed call sends its message to
 * onError with true.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ServiceFeedBackPresenter @Inject
constructor() : ServiceFeedBackContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .feedBack(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // If no view is attached when the reply arrives, nothing is delivered.
                if (mView != null) {
                    if (response.isSuccess) {
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null)
                    mView.onError(msg, true)
            }
        })
    }
}
