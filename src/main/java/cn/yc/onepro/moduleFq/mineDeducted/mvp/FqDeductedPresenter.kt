/*
 * Implements the contract by turning each call into one HTTP task. The param map is wrapped into a
 * request body by RequestBodyUtils, sent through the API service, and the reply is passed to the
 * view. A response with isSuccess true goes to the success callback, and any other response goes
 * to the fail callback with the same object. Transport failures go to onError. Every callback
 * first checks mView, so replies that arrive while no view is attached are dropped. request and
 * loadMore share mPageIndex, which tracks the next page to fetch.
 */
package cn.yc.onepro.moduleFq.mineDeducted.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * The no-argument constructor is marked for injection, so the screen obtains this presenter from
 * its injector.
 */
class FqDeductedPresenter @Inject
constructor() : FqDeductedContacts.AbPresent() {

    override fun requestAlipay(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService().getAlipay(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<AlipayBean>>() {
                    override fun onSuccess(enity: BaseResponse<AlipayBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onSuccessPay(enity)
                            } else {
                                mView!!.onFailPay(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // onError gets true for the Alipay, balance-payment and pay-password
                            // calls, and false for the list and question calls.
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }

    override fun requestQues(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getQuest(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<String>>() {
            override fun onSuccess(enity: BaseResponse<String>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        mView!!.onSuccessQues(enity)
                    } else {
                        mView!!.onFailQues(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView!!.onError(msg, false)
                }
            }
        })
    }

    override fun payYue(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService().payYue(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onSuccessYuePay(enity)
                            } else {
                                mView!!.onFailYuePay(enity)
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

    override fun request(params: HashMap<String, String>) {
        // The index is reset before sending, so a refresh always asks for page 1, whatever
        // loadMore has reached.
        mPageIndex = 1
        // The caller's map is changed in place and keeps this "page" entry after the call.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqDeducted(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<WalletDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<WalletDetailBean>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // The index is set to 2 rather than incremented. For example, after pages
                        // 1 to 4 have loaded the index is 5; a refresh sends page 1 and leaves 2,
                        // so the next loadMore asks for page 2.
                        mPageIndex = 2
                        mView!!.onRefreshSuccess(enity)
                    } else {
                        mView!!.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView!!.onError(msg, false)
                }
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {

        // No reset here: the page sent is whatever index the last successful refresh or load left.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqDeducted(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<WalletDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<WalletDetailBean>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // The index advances only on success, so after a failed or rejected load
                        // the next loadMore asks for the same page again.
                        mPageIndex++
                        mView!!.onLoadSuccess(enity)
                    } else {
                        mView!!.onLoadFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView!!.onError(msg, false)
                }
            }
        })
    }

    override fun checkPayPsd(params: HashMap<String, String>, map: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService().pay(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // The untouched map from the caller is forwarded here so the view
                                // can continue with it once the password check passes.
                                mView!!.onSuccessCheckPayPsd(enity, map)
                            } else {
                                mView!!.onFailCheckPayPsd(enity)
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
