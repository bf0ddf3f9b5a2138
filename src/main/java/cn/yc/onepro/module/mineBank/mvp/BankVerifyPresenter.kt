/*
 * Sends one bank verification request built from the caller's parameters and reports the outcome
 * to the attached view. A reply with its success flag set goes to onRefreshSuccess, any other
 * reply goes to onRefreshFail, and a call failure goes to onError.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BankVerifyPresenter @Inject constructor():BankVerifyContacts.AbPresent(){

    override fun checkBank(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().verifyBank(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<Any>>(){

                    override fun onSuccess(response: BaseResponse<Any>) {
                        // A null mView, meaning the view is detached, makes run skip both
                        // callbacks, so the reply is dropped.
                        mView?.run {
                            if (response.isSuccess)
                                onRefreshSuccess(response)
                            else onRefreshFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        mView?.onError(msg, true)
                    }
                })
    }
}
