/*
 * Presenter for three independent calls, commitTrans, getTeamDebt and getFqDay, each built from
 * the caller's parameter map through RequestBodyUtils and run with startHttpTask. Each reply is
 * split on the server's isSuccess flag into its own pair of view callbacks, so the view can tell
 * which call answered. The methods keep no state, so they may be called in any order or together.
 * Transport failures from all three are sent to onError with true, whereas the other presenters
 * here pass false.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqDayBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TransPresenter @Inject
constructor() : TransContacts.AbPresent() {

    // Submits the transfer; the result reuses the refresh callbacks of the view, with no paging
    // involved.
    override fun request(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .commitTrans(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            // The body type is Any, so the view gets no typed payload and mostly
                            // needs the success flag and message.
                            if (enity.isSuccess) {
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    // Passes true to onError, unlike the list presenters, which pass false for the
                    // same kind of failure.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, true)
                        }
                    }
                })
    }

    // Fetches debt data and reports it through the Debt callbacks, separate from the transfer
    // result.
    override fun getDebt(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getTeamDebt(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccessDebt(enity)
                            } else {
                                mView.onFailDebt(enity)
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

    // Fetches FqDayBean data and reports it through the Day callbacks; no parameter is added here,
    // so the caller must supply everything the call needs.
    override fun getFqDay(params: HashMap<String, String>) {

        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getFqDay(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<FqDayBean>>() {
                    override fun onSuccess(enity: BaseResponse<FqDayBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccessDay(enity)
                            } else {
                                mView.onFailDay(enity)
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
}
