/*
 * Loads the bank list in a single request with no paging and passes the result to the attached
 * view. A reply with its success flag set goes to onRefreshSuccess, any other reply goes to
 * onRefreshFail, and a call failure goes to onError.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BankListPresenter @Inject constructor():BankListContacts.AbPresent(){

    override fun getBankList(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getBankList(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<BankListBean>>>() {
                    override fun onSuccess(response: BaseResponse<List<BankListBean>>) {
                        // If the view is no longer attached, mView is null and run skips every
                        // callback, so the reply is dropped.
                        mView?.run {
                            if (response.isSuccess)
                                onRefreshSuccess(response)
                            else onRefreshFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        // This passes true, while the branch search presenter passes false for the
                        // same error call.
                        mView?.onError(msg, true)
                    }
                })
    }

}
