/*
 * Loads the business school articles a page at a time for BusinessFragment. request and loadMore
 * both write the shared counter mPageIndex into params as "page" and send the body built by
 * RequestBodyUtils through startHttpTask. Each raises the counter only when the reply reports
 * success, and request first resets it to 1. Replies reach the view as refresh or load callbacks,
 * and a transport failure passes true from request and false from loadMore.
 */
package cn.yc.onepro.module.homeBusiness.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.BusinessSchoolBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 商学院文章列表
 */
class BusniessSchoolListPresenter @Inject constructor() : BusniessSchoolListContacts.AbPresent() {

    /**
     * Resets paging to page 1 and overrides any "page" value already in params.
     */
    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // The page is written into the caller's own map, which keeps it after the call.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getBusinessSchoolList(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<BusinessSchoolBean>>>() {

                    override fun onSuccess(response: BaseResponse<List<BusinessSchoolBean>>) {
                        // A reply that arrives after the view has gone is dropped.
                        if (mView != null) {
                            if (response.isSuccess) {
                                // After page 1 arrives, the next loadMore asks for page 2.
                                mPageIndex++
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
                })
    }

    /**
     * Worked example: request sends page 1 and, on success, sets the counter to 2. Two successful
     * load-mores then send pages 2 and 3, so the next loadMore sends page 4.
     */
    override fun loadMore(params: HashMap<String, String>) {
        // The counter only advances on success, so a failed page is retried with the same number.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getBusinessSchoolList(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<BusinessSchoolBean>>>() {

                    override fun onSuccess(response: BaseResponse<List<BusinessSchoolBean>>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                mPageIndex++
                                mView.onLoadSuccess(response)
                            } else {
                                mView.onLoadFail(response)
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
