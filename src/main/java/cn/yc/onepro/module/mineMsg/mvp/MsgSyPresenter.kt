/*
 * Loads a paged list of MsgJsBean messages with getMsgSy, adding a "page" entry to the caller's
 * params map. request starts again from page 1. loadMore asks for the page held in mPageIndex, so
 * request must run first for paging to begin at 1. mPageIndex moves forward only when the server
 * reports success, so a rejected or failed page leaves it alone and the same page is asked for
 * next time. Replies reach the view only while mView is non-null.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 *  系统
 */
class MsgSyPresenter @Inject constructor() : MsgSyContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Resetting to page 1 also writes into the caller's map, since the page entry is put
        // straight into params.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgSy(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {

                    override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                        if (mView != null) {
                            if (response!!.isSuccess)  {
                                // After page 1 succeeds the next page to fetch is 2, which is the
                                // same value the increment in loadMore would give.
                                mPageIndex = 2
                                mView!!.onRefreshSuccess(response)
                            } else {
                                mView!!.onRefreshFail(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // A transport error is sent to onError with the flag true, the same as
                            // in loadMore, and mPageIndex is not changed.
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgSy(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {

                    override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                        if (mView != null) {
                            if (response!!.isSuccess)  {
                                // Example: after a successful refresh mPageIndex is 2, so loadMore
                                // sends page 2 and on success moves it to 3.
                                mPageIndex++
                                mView!!.onLoadSuccess(response)
                            } else {
                                mView!!.onLoadFail(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, true)
                        }
                    }
                })
    }
}
