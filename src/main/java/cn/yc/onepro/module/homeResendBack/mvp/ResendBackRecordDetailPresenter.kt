/*
 * Drives the record detail screen. It runs three one-off requests (header, revoke and receive) and
 * a paged list request that shares mPageIndex between request and loadMore. Every call converts
 * its parameter map with RequestBodyUtils and starts it with startHttpTask. When isSuccess() is
 * true the matching success callback runs, otherwise the matching fail callback runs, and a
 * transport failure goes to onError with false. No callback runs while mView is null. request must
 * run before loadMore, because only request resets the page to 1.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ResendBackDetailHeaderBean
import cn.yc.onepro.bean.TransRecordBottomBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class ResendBackRecordDetailPresenter @Inject constructor() : ResendBackRecordDetailContacts.AbPresent() {
    /**
     * Calls the revokeResendBackDeal endpoint and reports the result through the receive
     * callbacks.
     */
    override fun receive(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .revokeResendBackDeal(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView!!.onSuccessReceive(enity)
                        } else {
                            mView!!.onFailReceive(enity)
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

    /**
     * Calls the revokeResendBack endpoint and reports the result through the revoke callbacks.
     */
    override fun revoke(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .revokeResendBack(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView!!.onSuccessRevoke(enity)
                        } else {
                            mView!!.onFailRevoke(enity)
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

    /**
     * Fetches the header bean separately from the paged rows; its result does not affect
     * mPageIndex.
     */
    override fun requestHeader(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getResendBackDetailHeader(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<ResendBackDetailHeaderBean>>() {
                override fun onSuccess(enity: BaseResponse<ResendBackDetailHeaderBean>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView!!.onSuccess(enity)
                        } else {
                            mView!!.onFail(enity)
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

    override fun request(params: HashMap<String, String>) {
        // Resets to the first page so a refresh always starts over; the caller's map is changed in
        // place with the "page" key.
        mPageIndex = 1
        params["page"]= mPageIndex.toString();
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getResendBackDetailBottom(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordBottomBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransRecordBottomBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // Advances only on success, so the next loadMore asks for the page
                            // after this one: a successful refresh of page 1 leaves mPageIndex at
                            // 2.
                            mPageIndex++
                            mView!!.onRefreshSuccess(enity)
                        } else {
                            mView!!.onRefreshFail(enity)
                        }
                    }
                }

                // A transport failure leaves mPageIndex unchanged.
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg, false)
                    }
                }
            })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Uses the current index without resetting it; a failed page does not advance it, so a
        // retry asks for the same page again.
        params["page"]= mPageIndex.toString();
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getResendBackDetailBottom(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordBottomBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransRecordBottomBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // Moves on to the next page only after this page has arrived: after
                            // pages 1 and 2 succeed, the next call sends "3".
                            mPageIndex++
                            mView!!.onLoadSuccess(enity)
                        } else {
                            mView!!.onLoadFail(enity)
                        }
                    }
                }

                // As in the other callbacks, the index is left unchanged on a transport failure.
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg, false)
                    }
                }
            })
    }
}
