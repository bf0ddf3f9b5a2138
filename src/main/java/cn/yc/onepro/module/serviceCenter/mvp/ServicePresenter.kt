/*
 * Loads the service center data from getServiceCenter, building the request body from the given
 * map through RequestBodyUtils, and reports to the attached view. A reply with isSuccess true goes
 * to onRefreshSuccess and a refused one goes to onRefreshFail. A failed call goes to onError with
 * true. If no view is attached, the outcome is dropped.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ServiceBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ServicePresenter @Inject
constructor() : ServiceContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getServiceCenter(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<ServiceBean>>() {
            override fun onSuccess(response: BaseResponse<ServiceBean>) {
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
