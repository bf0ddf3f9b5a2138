/*
 * Pages through the record list from getFqHxRecord in the same way as the order number list. The
 * inherited mPageIndex holds the next page to fetch: request restarts it at 1, and loadMore sends
 * its current value. Replies to request reach the refresh callbacks, replies to loadMore reach the
 * load callbacks, and onFailure reports onError with false.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class FqHxRecordPresenter @Inject
constructor() : FqHxRecordContacts.AbPresent() {
    override fun request(params: HashMap<String, String?>) {
        mPageIndex = 1
        // The page key is written into the caller's own map, so that map still holds it after the
        // call.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqHxRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FqOrderNumBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FqOrderNumBean>>) {
                if (mView != null) {
                    when {
                        enity.isSuccess -> {
                            // Page 1 is now shown, so the next loadMore must ask for page 2.
                            mPageIndex = 2
                            mView.onRefreshSuccess(enity)
                        }
                        else -> mView.onRefreshFail(enity)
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

    override fun loadMore(params: HashMap<String, String?>) {
        // The index is not reset here. After a failed refresh, loadMore sends page=1. After a
        // successful refresh and one successful load, it sends page=3.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqHxRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FqOrderNumBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FqOrderNumBean>>) {
                if (mView != null) {
                    when {
                        enity.isSuccess -> {
                            // The index is incremented only when the server reports success, so a
                            // failed load retries the same page.
                            mPageIndex++
                            mView.onLoadSuccess(enity)
                        }
                        else -> mView.onLoadFail(enity)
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
