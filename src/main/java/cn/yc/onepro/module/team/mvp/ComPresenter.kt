/*
 * Loads the community list page by page from getComMerData. Both request and loadMore write the
 * inherited mPageIndex into the caller's map under "page" and advance it only on a successful
 * response, so after each success it names the next page to fetch. request restarts at page 1 and
 * reports through the refresh callbacks; loadMore continues from the stored index and reports
 * through the load callbacks.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ComBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 描述:社群
 */
class ComPresenter @Inject constructor() : ComContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // Reset before sending, so a refresh asks for page 1; after it succeeds mPageIndex is 2,
        // which loadMore then sends.
        mPageIndex=1
        params["page"]=mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getComMerData(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<ComBean>>() {

                    override fun onSuccess(enity: BaseResponse<ComBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mPageIndex++
                                mView!!.onRefreshSuccess(enity)
                            } else {
                                mView!!.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // No reset here: after page 3 loads the index is 4, and a failed load leaves it unchanged
        // so the same page is requested on the next call.
        params["page"]=mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getComMerData(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<ComBean>>() {
                    override fun onSuccess(enity: BaseResponse<ComBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mPageIndex++
                                mView!!.onLoadSuccess(enity)
                            } else {
                                mView!!.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }
}
