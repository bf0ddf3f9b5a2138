/*
 * Drives the deduction screen. Each method turns its params map into a request body, starts the
 * call through startHttpTask, and routes the reply to one pair of view callbacks chosen by
 * isSuccess. request and loadMore share mPageIndex: request resets it, and both advance it after a
 * successful page, so loadMore must follow a request. If mView is null when a reply arrives, the
 * reply is dropped and the index does not move.
 */
package cn.yc.onepro.module.mineDeducted.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class DeductedPresenter @Inject constructor() : DeductedContacts.AbPresent() {

    /**
     * A refresh restarts at page 1; the index moves on only after a successful page.
     */
    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // The page is written into the caller's map, so that map carries "page" afterwards.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getDeducted(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<WalletDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<WalletDetailBean>) {
                mView?.apply {
                    if (enity.isSuccess) {
                        // Worked example: request sends page 1 and moves the index to 2; loadMore
                        // then sends 2 and moves it to 3.
                        mPageIndex++
                        onRefreshSuccess(enity)
                    } else {
                        // A failed refresh leaves the index at 1, so a loadMore before the next
                        // good refresh asks for page 1.
                        onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // The list and explanation calls pass false to onError; the payment calls pass
                // true.
                mView?.onError(msg, false)
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // No reset here: the page is whatever the last successful request or loadMore left.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getDeducted(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<WalletDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<WalletDetailBean>) {
                mView?.apply {
                    if (enity.isSuccess) {
                        mPageIndex++
                        onLoadSuccess(enity)
                    } else {
                        // A failed page keeps the index, so retrying loadMore asks for the same
                        // page again.
                        onLoadFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }

    /**
     * Fetches the explanation text; the view gets the whole BaseResponse<String>, not only the
     * text.
     */
    override fun requestQues(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getQuest(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<String>>() {
            override fun onSuccess(enity: BaseResponse<String>) {
                mView?.apply {
                    if (enity.isSuccess) onSuccessQues(enity) else onFailQues(enity)
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }

    /**
     * Asks the server for Alipay payment data; the view receives it as an AlipayBean response, and
     * nothing is started here.
     */
    override fun requestAlipay(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getAlipay(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<AlipayBean>>() {
            override fun onSuccess(enity: BaseResponse<AlipayBean>) {
                mView?.apply {
                    if (enity.isSuccess) onSuccessPay(enity) else onFailPay(enity)
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    override fun payYue(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().payYue(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                mView?.apply {
                    if (enity.isSuccess) onSuccessYuePay(enity) else onFailYuePay(enity)
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    /**
     * Calls the pay endpoint, not payYue; map stays in the callback's closure until the reply
     * arrives.
     */
    override fun checkPayPsd(params: HashMap<String, String>, map: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().pay(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                mView?.apply {
                    if (enity.isSuccess) onSuccessCheckPayPsd(enity, map) else onFailCheckPayPsd(enity)
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
