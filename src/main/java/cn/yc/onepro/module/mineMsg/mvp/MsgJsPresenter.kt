/*
 * Loads MsgJsBean messages page by page for a MsgJsContacts view. request starts over at page 1
 * and reports through the refresh callbacks, while loadMore asks for the current page and reports
 * through the load callbacks. Both share mPageIndex, which moves forward only on a successful
 * response, and both drop results when no view is attached.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MsgJsPresenter @Inject constructor() : MsgJsContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // The page number is written into the caller's map, so the map passed in is changed.
        params["page"] = mPageIndex.toString()
        val subscription = ApiServiceManager.createApiRequestService().getMsgJs(
                RequestBodyUtils.getInstance().getParams(params)
        )
        val myLoad = object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {
            override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                if (mView != null) {
                    if (response.isSuccess()) {//数据正确
                        // After page 1 succeeds the index becomes 2, so the next loadMore asks for
                        // page 2.
                        ++mPageIndex
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView.onError(msg, true)
                }
            }
        }
        startHttpTask(subscription, myLoad)
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Sends the page the last success left behind; a failed or error response does not advance
        // it, so calling again asks for the same page.
        params["page"] = mPageIndex.toString()
        val subscription = ApiServiceManager.createApiRequestService().getMsgJs(
                RequestBodyUtils.getInstance().getParams(params)
        )
        val myLoad = object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {
            override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                if (mView != null) {
                    if (response.isSuccess()) {//数据正确
                        // After page 2 loads the index becomes 3 for the following loadMore.
                        ++mPageIndex
                        mView.onLoadSuccess(response)
                    } else {
                        mView.onLoadFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView.onError(msg, true)
                }
            }
        }
        startHttpTask(subscription, myLoad)
    }
}
