/*
 * Loads a team header and a paged list of PmTeamBean for the attached view. getHeader works
 * independently of the list. request and loadMore share the inherited mPageIndex counter: request
 * resets it to 1, and loadMore continues from wherever the last successful call left it. Replies
 * with isSuccess go to the success callbacks, other replies go to the fail callbacks, and
 * transport failures go to onError, with true for the header and false for the list.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.PmTeamBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class FqPmTeamPresenter @Inject constructor() : FqPmTeamContacts.AbPresent() {
    override fun getHeader(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getFqPmTeamHeader(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                        if (null != mView) {
                            if (enity.isSuccess)
                                mView!!.onSucceedHeader(enity)
                            else
                                mView!!.onFailHeader(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, true)
                    }
                })
    }

    override fun request(params: HashMap<String, String>) {
        // Resetting the counter here makes a refresh always start at page 1, however far loadMore
        // had reached.
        mPageIndex = 1
        // This writes into the caller's map, so the page key stays set in that map after the call
        // returns.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getPmTeamUser(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<PmTeamBean>>() {
                    override fun onSuccess(enity: BaseResponse<PmTeamBean>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                // The counter advances only on success, so it always names the
                                // next page to fetch. For example, after request sends page 1 it
                                // becomes 2, and loadMore then sends 2 and moves it to 3.
                                mPageIndex++
                                mView!!.onRefreshSuccess(enity)
                            } else
                                mView!!.onRefreshFail(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, false)
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // The current counter is sent without being changed first. If the reply fails, the counter
        // stays the same, so the next loadMore asks for the same page again.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getPmTeamUser(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<PmTeamBean>>() {
                    override fun onSuccess(enity: BaseResponse<PmTeamBean>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                mPageIndex++
                                mView!!.onLoadSuccess(enity)
                            } else
                                mView!!.onLoadFail(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, false)
                    }
                })
    }
}
