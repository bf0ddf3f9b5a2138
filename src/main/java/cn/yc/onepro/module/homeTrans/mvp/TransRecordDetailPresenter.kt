/*
 * Presenter for a record detail screen that issues five kinds of call through the API service,
 * each wrapping the caller's map with RequestBodyUtils and running it with startHttpTask. receive,
 * revoke and requestHeader are one-shot calls, each mapped to its own success or failure callback
 * on the view. request and loadMore page through the bottom list using the inherited mPageIndex:
 * request resets to page 1 and sets 2 on success, while loadMore sends the current page and
 * increments it only on success. Every callback first checks that mView is non-null, and transport
 * failures go to onError with false.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransRecordBottomBean
import cn.yc.onepro.bean.TransRecordHeaderBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TransRecordDetailPresenter @Inject
constructor() : TransRecordDetailContacts.AbPresent() {

    // Sends the receive call; the body type is Any, so only the outcome matters to the view.
    override fun receive(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .receive(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccessReceive(enity)
                            } else {
                                mView.onFailReceive(enity)
                            }
                        }
                    }

                    // Failures from the one-shot calls share onError with the list calls, so the
                    // view cannot tell from this callback which call failed.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

    // Calls revokeTerminal and reports the outcome through the revoke callbacks.
    override fun revoke(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .revokeTerminal(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccessRevoke(enity)
                            } else {
                                mView.onFailRevoke(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

    // Loads the header part of the detail screen, kept apart from the paged bottom list so the two
    // can be refreshed on their own.
    override fun requestHeader(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getTransRecordHeader(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TransRecordHeaderBean>>() {
                    override fun onSuccess(enity: BaseResponse<TransRecordHeaderBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccess(enity)
                            } else {
                                mView.onFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

    // A refresh always restarts the bottom list at page 1.
    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // Adds "page" to the caller's map itself, so a map reused for loadMore has that entry
        // replaced.
        params.put("page", mPageIndex.toString()+"")
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getTransRecordBottom(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TransRecordBottomBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<TransRecordBottomBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Fixed to 2 so that the first loadMore after a refresh requests
                                // page 2.
                                mPageIndex = 2
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Sends the current counter, for example 2 right after a refresh; the counter does not
        // change here, so a failed load repeats the same page next time.
        params.put("page", mPageIndex.toString()+ "")
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getTransRecordBottom(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TransRecordBottomBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<TransRecordBottomBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Advances only after a successful page, for example from 2 to 3.
                                mPageIndex++
                                mView.onLoadSuccess(enity)
                            } else {
                                mView.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }
}
