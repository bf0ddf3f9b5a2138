/*
 * Fetches help categories from getServiceHelpCate, building the body from the parameter map
 * through RequestBodyUtils, and hands the list to the view. The server's isSuccess flag, not the
 * completed call alone, decides between onRefreshSuccess and onRefreshFail. A failed call reaches
 * onError with true. The list type allows null entries.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ServiceHelpBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ServiceHelpCatePresenter @Inject
constructor() : ServiceHelpCateContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getServiceHelpCate(RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<List<ServiceHelpBean?>>>() {
            override fun onSuccess(response: BaseResponse<List<ServiceHelpBean?>>) {
                // Replies that arrive while no view is attached are dropped.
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
