/*
 * Loads month summary rows as a paged list of ResultsBean and passes them to the results view.
 * request resets paging to page 1 and reports through the refresh callbacks, while loadMore reuses
 * the stored mPageIndex and reports through the load callbacks. The two share mPageIndex, which
 * goes up by one only on a successful response, so a failed page is asked for again on the next
 * call.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ResultsBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class ResultMonthPresenter @Inject constructor()
    : ResultsContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Starting again at 1 drops the old position. The "page" entry is written into the
        // caller's own map.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getMonthSum(
                        RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<ResultsBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<ResultsBean>>) {
                        // A null mView means no view is attached, so the result is dropped and the
                        // page counter is not touched.
                        if (mView != null) {
                            if (enity.isSuccess()) {
                                // After a successful first page this goes from 1 to 2, which is
                                // the page loadMore sends next.
                                mPageIndex++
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
        params["page"]=mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getMonthSum(
                        RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<ResultsBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<ResultsBean>>) {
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
