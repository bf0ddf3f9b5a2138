/*
 * Sends three payment-related requests through the shared API service and routes each reply to the
 * attached view. Each method turns its params map into a request body with RequestBodyUtils and
 * starts it with startHttpTask. In each callback, isSuccess chooses between a success and a
 * failure method on the view, and transport failures go to onError with true. Every callback
 * checks mView first, so a reply that arrives while mView is null is dropped.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class FqHkPresenter @Inject constructor() : FqHkContacts.AbPresent() {
    override fun requestAlipay(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getAlipay(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<AlipayBean>>() {
                    // isSuccess separates a reply the server rejected from a transport failure,
                    // which arrives through onFailure instead.
                    override fun onSuccess(enity: BaseResponse<AlipayBean>) {
                        if (null != mView) {
                            if (enity.isSuccess)
                                mView!!.onSuccessPay(enity)
                            else
                                mView!!.onFailPay(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, true)
                    }
                })
    }

    /**
     * IView declares no callbacks of its own for payYue, so its result reaches the view through
     * BaseView's generic onRefreshSuccess and onRefreshFail.
     */
    override fun payYue(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().payHkYue(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (null != mView) {
                            if (enity.isSuccess)
                                mView!!.onRefreshSuccess(enity)
                            else
                                mView!!.onRefreshFail(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, true)
                    }
                })
    }

    /**
     * Only params are sent, to the pay endpoint. The map is captured by the callback and handed
     * back unchanged to onSuccessCheckPayPsd, so the view gets its own data back only when the
     * check passes.
     */
    override fun checkPayPsd(params: HashMap<String, String>, map: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().pay(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (null != mView) {
                            if (enity.isSuccess)
                                mView!!.onSuccessCheckPayPsd(enity, map)
                            else
                                mView!!.onFailCheckPayPsd(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, true)
                    }
                })
    }
}
