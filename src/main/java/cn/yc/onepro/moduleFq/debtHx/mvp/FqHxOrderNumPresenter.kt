/*
 * Pages through the order number list from getFqHxOrderNum, keeping the next page to fetch in the
 * inherited mPageIndex. request restarts at page 1 and reports to the refresh callbacks. loadMore
 * sends the current index and reports to the load callbacks. Both write the page into the caller's
 * own map before sending.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class FqHxOrderNumPresenter @Inject
constructor() : FqHxOrderNumContacts.AbPresent() {
    override fun request(params: HashMap<String, String?>) {
        // The index is reset before the call, so a failed refresh leaves it at 1 and a following
        // loadMore asks for page 1 again.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqHxOrderNum(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FqOrderNumBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FqOrderNumBean>>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // The index is set to 2 because page 1 has just arrived. For example,
                        // refresh sends page=1, success sets the index to 2, and the next loadMore
                        // sends page=2.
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

    override fun loadMore(params: HashMap<String, String?>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqHxOrderNum(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FqOrderNumBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FqOrderNumBean>>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // The index advances only on success, so a failed loadMore leaves it
                        // unchanged and a retry asks for the same page.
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
