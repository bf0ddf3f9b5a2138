/*
 * Loads day summary rows as a paged list of ResultsBean through getDaySum and hands them to the
 * results view. request starts over at page 1 and ends in the refresh callbacks, while loadMore
 * goes on from mPageIndex and ends in the load callbacks. Only a response whose isSuccess is true
 * moves mPageIndex forward, so request is expected to run before the first loadMore.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ResultsBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class ResultPresenter @Inject constructor()
    : ResultsContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getDaySum(
                        RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<ResultsBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<ResultsBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess()) {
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
        // For example, after a successful refresh mPageIndex is 2, so this sends "2". If that load
        // succeeds, the counter becomes 3 for the next call.
        params["page"]=mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getDaySum(
                        RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<ResultsBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<ResultsBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess()) {
                                mPageIndex++
                                mView.onLoadSuccess(enity)
                            } else {
                                // The server answered but marked the response as failed.
                                // mPageIndex stays as it was, so the next loadMore asks for this
                                // page again.
                                mView.onLoadFail(enity)
                            }

                        }
                    }

                    override fun onFailure(msg: String) {
                        // Both request and loadMore report transport errors here, each passing
                        // false as the second argument.
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }
}
