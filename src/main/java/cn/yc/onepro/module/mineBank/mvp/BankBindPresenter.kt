/*
 * Runs the four requests of the card-binding screen. These are binding the card, fetching a
 * data-source string, requesting a code and loading an agreement. Each turns its params into a
 * request body with RequestBodyUtils and starts it with startHttpTask. It then routes the reply to
 * the view by isSuccess: the bind result to the inherited refresh callbacks, and the others to
 * their own success and fail pairs. All callbacks are skipped when no view is attached. getAgree
 * is the only request that passes false to onError.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * 描述：银行卡绑定
 */
class BankBindPresenter @Inject
constructor() : BankBindContacts.AbPresent() {

    override fun bindBank(params: HashMap<String, String>) {
        // The response body is untyped, so the view learns only whether the bind succeeded.
        startHttpTask(ApiServiceManager.createApiRequestService().bindBank(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(response: BaseResponse<Any>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                // Reaches the view only when isSuccess is true; a reply that is
                                // not a success still goes to onRefreshFail.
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

    override fun getDataSource(params: HashMap<String, String>) {
        // The reply payload is a plain String, passed whole to onSuccessDataSource.
        startHttpTask(ApiServiceManager.createApiRequestService().getDataSource(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<String>>() {
                    override fun onSuccess(response: BaseResponse<String>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                mView!!.onSuccessDataSource(response)
                            } else {
                                mView!!.onFailDataSource(response)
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

    override fun getCode(params: Map<String, String>) {
        // Accepts a read-only Map; RequestBodyUtils.getParams builds the body from it the same way
        // as from the HashMap callers.
        startHttpTask(ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    // The parameter is named enity here, but the flow is the same: isSuccess picks
                    // onSuccessCode or onFailCode.
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onSuccessCode(enity)
                            } else {
                                mView!!.onFailCode(enity)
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

    override fun getAgree(params: Map<String, String>) {
        // Calls getApiAgreement on the service; the presenter and view use the name getAgree.
        startHttpTask(ApiServiceManager.createApiRequestService().getApiAgreement(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<AgreementBean>>() {
                    override fun onSuccess(enity: BaseResponse<AgreementBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onSuccessAgree(enity)
                            } else {
                                mView!!.onFailAgree(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // Passes false to onError, unlike bindBank, getDataSource and getCode,
                            // which pass true.
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }
}
