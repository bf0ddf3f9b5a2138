/*
 * Fetches bank branch results page by page for the search view. request restarts paging and
 * reports through the refresh callbacks, while loadMore asks for the current page and reports
 * through the load callbacks. Both share mPageIndex, which advances only after a reply whose
 * success flag is set, so loadMore should follow a successful request.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.BankBranchBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class BankBindSearchPresenter @Inject
constructor() : BankBindSearchContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Resetting to 1 makes every new search start over, and the page entry overwrites any page
        // already in the caller's map, since the map is changed in place.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getBankBranch(
                RequestBodyUtils.getInstance().getParams(params)
        ), object : ServerResponseCallBack<BaseResponse<BankBranchBean>>() {
            override fun onSuccess(response: BaseResponse<BankBranchBean>) {
                mView?.run {
                    if (response.isSuccess) {
                        // After page 1 succeeds the counter becomes 2, so the next loadMore asks
                        // for page 2; an unsuccessful reply leaves the counter alone and the same
                        // page is asked for again.
                        mPageIndex++
                        onRefreshSuccess(response)
                    } else {
                        onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })

    }

    override fun loadMore(params: HashMap<String, String>) {
        // There is no reset here, so this sends whatever page the last success left, for example 3
        // after a request and one successful loadMore.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getBankBranch(
                RequestBodyUtils.getInstance().getParams(params)
        ), object : ServerResponseCallBack<BaseResponse<BankBranchBean>>() {
            override fun onSuccess(response: BaseResponse<BankBranchBean>) {
                mView?.run {
                    if (response.isSuccess) {
                        mPageIndex++
                        onLoadSuccess(response)
                    } else {
                        onLoadFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }
}
