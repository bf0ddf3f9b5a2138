/*
 * Fetches the order-number list page by page through getFqOrderNum. request fetches page 1 and
 * reports to the view's refresh callbacks. loadMore sends mPageIndex and reports to the load
 * callbacks. mPageIndex is the state both methods share: it holds the next page to fetch, so
 * loadMore depends on an earlier request having set it.
 */
package cn.yc.onepro.moduleFq.homeResendBack.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FqOrderNumPresenter @Inject constructor() :  FqOrderNumContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // The caller's map is changed in place, so it keeps the "page" key after the call returns.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqOrderNum(
                RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FqOrderNumBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FqOrderNumBean>>) {
                if (mView != null) {
                    if (enity.isSuccess()) {
                        // Once page 1 succeeds, the next page is 2. For example, request followed
                        // by two successful loadMore calls asks for pages 1, 2 and 3.
                        mPageIndex = 2
                        mView?.onRefreshSuccess(enity)
                    } else {
                        mView?.onRefreshFail(enity)
                    }
                }
            }

            // A transport failure goes to onError with false, not to onRefreshFail, which only
            // handles a response that arrived but was not successful.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, false)
                }
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqOrderNum(
                RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<FqOrderNumBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<FqOrderNumBean>>) {
                if (mView != null) {
                    if (enity.isSuccess()) {
                        // The index moves forward only on success, so a failed loadMore asks for
                        // the same page again next time.
                        mPageIndex++
                        mView?.onLoadSuccess(enity)
                    } else {
                        mView?.onLoadFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, false)
                }
            }
        })
    }
}
