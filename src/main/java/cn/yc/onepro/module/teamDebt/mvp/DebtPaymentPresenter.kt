/*
 * Loads the team repayment collection records page by page from getPaymentRecord and passes each
 * page to the attached view. request starts again at page 1 for a pull-to-refresh, and loadMore
 * asks for whatever page the inherited mPageIndex holds. Only a successful response moves that
 * counter forward, so a refresh has to succeed before load-more can reach page 2. Both methods
 * write the page into the caller's map, turn the map into a body with RequestBodyUtils and run it
 * through startHttpTask.
 */
package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamPaymentBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Describe: 小组还款 收款记录界面
 */
class DebtPaymentPresenter @Inject constructor() : DebtPaymentContacts.AbPresent() {
    override fun request(params:HashMap<String,String>) {
        // Resetting here means a refresh always sends page "1", and after it succeeds mPageIndex
        // is 2.
        mPageIndex = 1
        // Writes into the caller's map, replacing any "page" entry already in it.
        params["page"] = mPageIndex.toString()

        startHttpTask(ApiServiceManager.createApiRequestService().getPaymentRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TeamPaymentBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamPaymentBean>>) {
                // A response that arrives while no view is attached is dropped.
                if (mView != null) {
                    if (enity.isSuccess) {
                        // A server-side failure skips this step, so after a failed refresh
                        // mPageIndex stays at 1.
                        mPageIndex ++
                        mView?.onRefreshSuccess(enity)
                    } else {
                        mView?.onRefreshFail(enity)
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

    override fun loadMore(params:HashMap<String,String>) {
        // Sends the index left by the last success: after one refresh and one load-more it sends
        // "3". A failed load leaves the index as it was, so the next call asks for the same page
        // again.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getPaymentRecord(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TeamPaymentBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamPaymentBean>>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        mPageIndex ++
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
