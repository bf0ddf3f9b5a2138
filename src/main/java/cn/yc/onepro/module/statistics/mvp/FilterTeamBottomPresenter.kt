/*
 * Fetches the advanced-search team list page by page through getTeamBottom and passes each result
 * to the attached view. request resets the inherited mPageIndex to 1 and loadMore reuses whatever
 * it holds. Each call stores that number in the caller's params under "page" before building the
 * body, so the map keeps it afterwards. Success moves the index forward, so request should run
 * before the first loadMore.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FilterTeamBottomBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

/**
 * 高级搜索-团队-中间部分
 */
class FilterTeamBottomPresenter @Inject constructor() : FilterTeamBottomContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // The reset happens before sending, so the index remains 1 if the refresh does not
        // succeed.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamBottom(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<ArrayList<FilterTeamBottomBean>>>() {
            override fun onSuccess(enity: BaseResponse<ArrayList<FilterTeamBottomBean>>) {
                mView?.let {
                    if (enity.isSuccess) {
                        // After a successful refresh the index is 2, so the next loadMore requests
                        // page 2, and after that succeeds, page 3.
                        mPageIndex = 2
                        it.onRefreshSuccess(enity)
                    } else {
                        it.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.let {
                    it.onError(msg, false)
                }
            }
        })

    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamBottom(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<ArrayList<FilterTeamBottomBean>>>() {
            override fun onSuccess(enity: BaseResponse<ArrayList<FilterTeamBottomBean>>) {
                mView?.let {
                    if (enity.isSuccess) {
                        // The index is not moved on onLoadFail or onError, so retrying loadMore
                        // fetches the same page. With no view attached, it is not moved either.
                        mPageIndex++
                        it.onLoadSuccess(enity)
                    } else {
                        it.onLoadFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.let {
                    it.onError(msg, false)
                }
            }
        })
    }
}
