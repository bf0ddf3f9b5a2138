/*
 * Sends one unbind request built from the caller's parameters and reports the outcome to the
 * attached view. Only the success flag decides between onRefreshSuccess and onRefreshFail. The
 * response body is typed as Any, so this class reads nothing from it but the flag.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BankUnBindPresenter @Inject constructor() : BankUnBindContacts.AbPresent() {

    override fun unBindBank(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .unBindBank(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(response: BaseResponse<Any>) {
                        // If the view has been detached, mView is null and the reply is silently
                        // dropped.
                        mView?.run {
                            if (response.isSuccess) {
                                onRefreshSuccess(response)
                            } else {
                                onRefreshFail(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        // A call failure goes to onError with true, the same as the list and
                        // verify presenters.
                        mView?.onError(msg, true)
                    }
                })
    }
}
