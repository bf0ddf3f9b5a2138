/*
 * Fetches system messages page by page with getMsgSystem, reports each result to the view, and
 * separately posts a mark-read request to setReadSystem. request resets mPageIndex to 1 and raises
 * it on success. loadMore then asks for that page and raises it again on each success. The view is
 * used only while mView is non-null, so replies that arrive after the view is gone are dropped.
 * setRead ignores both outcomes, so the view gets no feedback from it.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgSystemBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 *  系统
 */
class MsgSystemPresenter @Inject constructor() : MsgSystemContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgSystem(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MsgSystemBean>>>() {

                    override fun onSuccess(response: BaseResponse<List<MsgSystemBean>>) {
                        if (mView != null) {
                            if (response!!.isSuccess)  {
                                // This moves the page from 1 to 2, so the next loadMore requests
                                // page 2.
                                mPageIndex++
                                mView!!.onRefreshSuccess(response)
                            } else {
                                mView!!.onRefreshFail(response)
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

    override fun loadMore(params: HashMap<String, String>) {
        // Unlike request, this does not reset the page, so it uses whatever the last successful
        // call left. For example, it is 3 after a refresh and one loaded page.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgSystem(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MsgSystemBean>>>() {

                    override fun onSuccess(response: BaseResponse<List<MsgSystemBean>>) {
                        if (mView != null) {
                            if (response!!.isSuccess)  {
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


    /**
     * The caller's params are sent as given, with no page entry added, and both callbacks are
     * empty, so the view never hears the result.
     */
    override fun setRead(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().setReadSystem(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {

                    override fun onSuccess(response: BaseResponse<Any>) {
                    }

                    override fun onFailure(msg: String) {
                    }
                })
    }
}
