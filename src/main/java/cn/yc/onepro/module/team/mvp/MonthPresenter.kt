/*
 * Loads bar data through getMonthBar and a paged MonthBean list through getMonthUser, then
 * forwards each result to the attached view. The inherited mPageIndex is shared by request and
 * loadMore: request resets it to 1 and each successful page adds one. A call failure reaches
 * onError with false, and a response with isSuccess false goes to the matching fail callback with
 * the full response.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.bean.MonthBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class MonthPresenter @Inject constructor() : MonthContacts.AbPresent() {
    /**
     * The bar request does not read or change mPageIndex, so it can run before, after or between
     * the list calls.
     */
    override fun getMonthBar(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthBar(
                RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MonthBarBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<MonthBarBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onSuccessBar(enity)
                            } else {
                                mView!!.onFailBar(enity)
                            }
                        }

                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                }

        )
    }

    override fun request(params: HashMap<String, String>) {
        // request always restarts from the first page. For example, after pages 1 to 3 have
        // loaded, mPageIndex is 4, and request sets it back to 1.
        mPageIndex = 1
        // The page number is stored as a string in the caller's map before the request body is
        // built, so the body carries the current page.
        params.put("page", mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthUser(
                RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MonthBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<MonthBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // The increment is skipped when the view is detached. The next
                                // loadMore then asks for the same page again.
                                mPageIndex++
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
                }

        )
    }

    override fun loadMore(params: HashMap<String, String>) {
        // The value read here is the one left by the last successful request or loadMore. Calling
        // loadMore before any request sends whatever mPageIndex already holds.
        params.put("page", mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthUser(
                RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MonthBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<MonthBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Each successful load adds one page. A failed load leaves the
                                // index unchanged, so a retry asks for the same page.
                                mPageIndex++
                                mView!!.onLoadSuccess(enity)
                            } else {
                                mView!!.onLoadFail(enity)
                            }
                        }
                    }

                    // Transport failures in loadMore use the same onError path as refresh failures
                    // and do not change mPageIndex.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                }

        )
    }
}
