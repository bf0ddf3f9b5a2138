/*
 * Loads the list of transaction machines in pages, using the inherited mPageIndex as the next page
 * to fetch. request resets to page 1 and, on success, sets the counter straight to 2 before
 * notifying the refresh callbacks. loadMore sends the stored page and increments it only on
 * success. Server-rejected responses go to the fail callbacks with the whole response, and
 * transport failures go to onError.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class TransSelectPresenter @Inject constructor() : TransSelectContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Refresh always starts from page 1 and records it in the caller's map under "page" before
        // the body is built.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getTransList(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransMachinesBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransMachinesBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // This assigns 2 rather than incrementing, so whatever mPageIndex
                            // holds when the refresh succeeds, the next loadMore asks for page 2.
                            mPageIndex = 2
                            mView!!.onRefreshSuccess(enity)
                        } else {
                            mView!!.onRefreshFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg,false)
                    }
                }


            })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getTransList(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransMachinesBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransMachinesBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // For example, if page 2 loads, the counter becomes 3; if it fails,
                            // the counter stays at 2 and the next loadMore retries page 2.
                            mPageIndex++
                            mView!!.onLoadSuccess(enity)
                        } else {
                            mView!!.onLoadFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg,false)
                    }
                }


            })
    }
}
