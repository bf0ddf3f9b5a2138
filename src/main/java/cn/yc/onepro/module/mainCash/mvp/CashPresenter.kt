/*
 * Implements the withdrawal presenter by sending each request through startHttpTask, with a body
 * built from the caller's map by RequestBodyUtils. Every callback first checks that a view is
 * present. It then routes a response whose isSuccess is true to the matching success method and
 * any other response to the failure method. Calls that yield no response go to onError with the
 * message. When mView is null, the result is ignored, so nothing is shown for requests finishing
 * after the view is gone.
 */
package cn.yc.onepro.module.mainCash.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.bean.CashBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class CashPresenter @Inject constructor() : CashContacts.AbPresent() {
    override fun getBank(params : HashMap<String,String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getBankList(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<BankListBean>>>() {
                override fun onSuccess(response: BaseResponse<List<BankListBean>>) {
                    // A request can complete after the view has gone away, so a null view is
                    // skipped rather than called.
                    if (mView != null) {
                        // A server reply that isSuccess rejects still arrives in onSuccess.
                        // Success and business failure are therefore split here and not by the
                        // callback type.
                        if (response.isSuccess()) {
                            mView.onSuccessBank(response)
                        } else {
                            mView.onFailBank(response)
                        }
                    }
                }

                // Reached when there is no response to inspect. Only the message is forwarded,
                // with true as onError's second argument.
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg,true)
                    }
                }
            })
    }

    /**
     * Same flow as getBank, with CashBean responses routed to the cash-info callbacks.
     */
    override fun getCashInfo(params: java.util.HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getCashInfo(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<CashBean>>() {
                override fun onSuccess(response: BaseResponse<CashBean>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView.onSuccessCashInfo(response)
                        } else {
                            mView.onFailCashInfo(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg,true)
                    }
                }
            })
    }

    override fun commitCash(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .commitCash(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<String>>() {
                // The body type is String to match BaseView<String>, whose refresh callbacks carry
                // the outcome because IView declares none for submitting a withdrawal.
                override fun onSuccess(response: BaseResponse<String>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView.onRefreshSuccess(response)
                        } else {
                            mView.onRefreshFail(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg,true)
                    }
                }
            })
    }


    /**
     * Fetches the agreement shown before withdrawing, routing AgreementBean responses to the agree
     * callbacks.
     */
    override fun getAgree(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getApiAgreement(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<AgreementBean>>() {
                override fun onSuccess(enity: BaseResponse<AgreementBean>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView.onSuccessAgree(enity)
                        } else {
                            mView.onFailAgree(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // Unlike the other requests, this one calls onError with false as the
                        // second argument.
                        mView.onError(msg,false)
                    }
                }
            })
    }

    override fun checkPayPsd(params: HashMap<String, String>) {
        // The password check goes to the pay endpoint, and its response body is left untyped as
        // Any.
        startHttpTask(ApiServiceManager.createApiRequestService()
            .pay(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // Passes the original params back, so the view gets the values it
                            // submitted together with the check result.
                            mView.onSuccessCheckPayPsd(enity,params)
                        } else {
                            mView.onFailCheckPayPsd(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg,true)
                    }
                }
            })
    }

}
