package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Describe: 小组债权界面
 */
class TeamDebtPresenter @Inject constructor() : TeamDebtContacts.AbPresent() {
    /**
     * Drives the team debt screen through four separate requests: loading the team debt data,
     * fetching team detail to offset debt amounts, paying through the pay endpoint with the trade
     * password check, and committing the team debt form. Each one sends the caller's map as a body
     * from RequestBodyUtils via startHttpTask. The result is routed by isSuccess to a matching
     * success or fail method on the view, and it is skipped when no view is attached. None of the
     * methods reads or writes presenter state other than mView, and transport errors go to onError
     * with true, except in requestTeamDetail, which passes false.
     */
    override fun requestTeamDetail(params: HashMap<String, String>) {
        // The team detail response feeds the offset callbacks onSuccessOffset and onFailOffset,
        // not a refresh callback.
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamDetail(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<TeamDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<TeamDetailBean>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        mView?.onSuccessOffset(enity)
                    } else {
                        mView?.onFailOffset(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    // This is the only request in this presenter that passes false to onError.
                    mView?.onError(msg, false)
                }
            }
        })
    }

    override fun checkPayPsd(params: HashMap<String, String>) {
        // Calls the pay endpoint, but the view hears back through the pay-password check
        // callbacks, so a rejected payment and a rejected password both end in onFailCheckPayPsd.
        startHttpTask(ApiServiceManager.createApiRequestService().pay(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        mView?.onSuccessCheckPayPsd(enity)
                    } else {
                        mView?.onFailCheckPayPsd(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamDebt(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {
            override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        // Team debt data goes through the generic refresh callbacks from BaseView,
                        // not through methods declared in TeamDebtContacts.IView.
                        mView?.onRefreshSuccess(enity)
                    } else {
                        mView?.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }

    override fun commitData(params: HashMap<String, String>) {
        // The commit result is typed BaseResponse<Any>, so the view gets no typed payload, only
        // the response wrapper and its isSuccess flag.
        startHttpTask(ApiServiceManager.createApiRequestService().commitTeamDebt(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        mView?.onSuccessCommit(enity)
                    } else {
                        mView?.onFailCommit(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }
}
