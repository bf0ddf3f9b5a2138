/*
 * Loads a paged list of ResendBackBean records for the view. request starts again from page 1, and
 * loadMore asks for whatever page mPageIndex holds at that moment. Both build the body from the
 * caller's params through RequestBodyUtils and pass it to startHttpTask with a callback that
 * reports to mView. The counter moves forward only after a successful response, so a failed load
 * asks for the same page again on the next loadMore.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ResendBackBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class ResendBackRecordPresenter : ResendBackRecordContacts.AbPresent {

    @Inject
    constructor() {}


    override fun request(params: HashMap<String, String>) {
        // Resets paging so a refresh always fetches page 1. After it succeeds the counter is 2,
        // which the next loadMore sends.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getResendBackRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<ResendBackBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<ResendBackBean>>) {
                if (mView != null) {
                    if (enity.isSuccess()) {
                        mPageIndex++
                        mView!!.onRefreshSuccess(enity)
                    } else {
                        mView!!.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    // Network failures from both refresh and load-more reach onError with the same
                    // false flag, so this call alone does not tell the view which one failed.
                    mView!!.onError(msg, false)
                }
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Writes the page into the caller's map, so a map reused across calls carries the latest
        // page number.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getResendBackRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<ResendBackBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<ResendBackBean>>) {
                if (mView != null) {
                    if (enity.isSuccess()) {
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
