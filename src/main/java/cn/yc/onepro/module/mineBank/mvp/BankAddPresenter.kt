/*
 * Looks up bank details by code and passes the BankListBean reply to the view. A successful
 * response goes to onRefreshSuccess and an unsuccessful one to onRefreshFail. An onFailure message
 * goes to onError with true. Nothing is delivered when no view is attached.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class BankAddPresenter @Inject
constructor() : BankAddContacts.AbPresent() {

    override fun queryBankByCode(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().queryBankByCode(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<BankListBean>>() {
                    override fun onSuccess(response: BaseResponse<BankListBean>) {
                        // Guards against a view that detached before the reply arrived.
                        if (mView != null) {
                            if (response.isSuccess) {
                                mView!!.onRefreshSuccess(response)
                            } else {
                                mView!!.onRefreshFail(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }

}
