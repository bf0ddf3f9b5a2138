/*
 * Loads one terminal's activity progress page by page for AcDetailContacts.IView. request and
 * loadMore post the same getAcDetail call with a page number taken from mPageIndex, which the base
 * presenter holds. Each callback does nothing once the view is gone. Otherwise it splits an answer
 * that arrived by isSuccess and reports transport failures through onError.
 */
package cn.yc.onepro.module.activityCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AcDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class AcDetailPresenter @Inject constructor() : AcDetailContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Restarts paging at page 1; only a successful answer moves on to the next page.
        mPageIndex = 1
        // The page is written into the caller's own map, so that map still holds the key
        // afterwards.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getAcDetail(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<AcDetailBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<AcDetailBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess) {
                            // Counts the page just received. After a refresh succeeds, mPageIndex
                            // is 2, so the next loadMore asks for page 2.
                            mPageIndex++
                            mView.onRefreshSuccess(enity)
                        } else {
                            // An answer that arrived but is not isSuccess goes to onRefreshFail
                            // and leaves mPageIndex at 1.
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
        // Asks for the current page; a failed load repeats the same page next time.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getAcDetail(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<AcDetailBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<AcDetailBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess) {
                            // A successful page 2 moves mPageIndex to 3 before the view adds its
                            // rows.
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
