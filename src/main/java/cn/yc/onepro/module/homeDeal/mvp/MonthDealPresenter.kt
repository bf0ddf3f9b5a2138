/*
 * Loads the month deal summary and its day rows page by page from getMonthDeal. request always
 * asks for page 1, and loadMore asks for mPageIndex, which holds the next page to fetch. After a
 * refresh it is 2, and every loaded page raises it by one. A failed or unsuccessful reply leaves
 * the counter alone, so the next loadMore retries the same page.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Pages through getMonthDeal. mPageIndex holds the page number the next loadMore will send.
 */
class MonthDealPresenter @Inject constructor()
    : MonthDealContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // Put into the caller's map, which therefore keeps this page number after the call.
        params["page"] = mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getMonthDeal(
                        RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<RsMonthDetailBean>>() {
                    override fun onSuccess(enity: BaseResponse<RsMonthDetailBean>) {
                        if (mView != null) {
                            if (enity.isSuccess()) {
                                // Set to 2 outright rather than incremented, so the next page is 2
                                // even if a loadMore reply raised the counter while this refresh
                                // was in flight.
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
        // The page sent is the one the last success left behind, for example 2 right after a
        // refresh.
        params["page"] = mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getMonthDeal(
                        RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<RsMonthDetailBean>>() {
                    override fun onSuccess(enity: BaseResponse<RsMonthDetailBean>) {
                        if (mView != null) {
                            if (enity.isSuccess()) {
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
