/*
 * Sends the deal-rate loads and commits to the server and routes each reply to the view. Every
 * method turns its parameter map into a request body and passes the API call and a callback to the
 * inherited startHttpTask. The callback splits results three ways: an accepted reply, a reply the
 * server marks unsuccessful, and a transport failure reported through onError. The two loads share
 * one result path and the two commits share another, so the view cannot tell which method of a
 * pair answered.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDealRateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamDealRatePresenter @Inject constructor() : TeamDealRateContacts.AbPresent() {
    /**
     * Loads the data; on an accepted reply the view gets onRefreshSuccess with the whole response,
     * otherwise onRefreshFail.
     */
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamDealRateData(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<TeamDealRateBean>>() {
                override fun onSuccess(entity: BaseResponse<TeamDealRateBean>) {
                    // Nothing is delivered when no view is held; the reply is dropped rather than
                    // queued.
                    if (null != mView) {
                        if (entity.isSuccess) {
                            mView.onRefreshSuccess(entity)
                        } else {
                            mView.onRefreshFail(entity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null != mView) {
                        // The second argument is true in every call in this class, while
                        // TeamDetailPresenter and TeamPresenter pass false.
                        mView.onError(msg, true)
                    }
                }
            }
        )
    }

    /**
     * Same flow as request, but against getTeamDealRateDataUp, ending in the same onRefreshSuccess
     * and onRefreshFail callbacks.
     */
    override fun requestUp(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamDealRateDataUp(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<TeamDealRateBean>>() {
                override fun onSuccess(entity: BaseResponse<TeamDealRateBean>) {
                    if (null != mView) {
                        if (entity.isSuccess) {
                            mView.onRefreshSuccess(entity)
                        } else {
                            mView.onRefreshFail(entity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null != mView) {
                        mView.onError(msg, true)
                    }
                }
            }
        )
    }

    /**
     * Commits the parameters; the reply body is untyped, and isSuccess alone picks onSuccessCommit
     * or onFailCommit.
     */
    override fun commitData(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .commitTeamDealRate(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(entity: BaseResponse<Any>) {
                    if (null != mView) {
                        if (entity.isSuccess) {
                            mView.onSuccessCommit(entity)
                        } else {
                            mView.onFailCommit(entity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null != mView) {
                        mView.onError(msg, true)
                    }
                }
            }
        )
    }

    /**
     * Same flow as commitData, but against commitTeamDealRateUp, reporting through the same two
     * commit callbacks.
     */
    override fun commitDataSave(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .commitTeamDealRateUp(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(entity: BaseResponse<Any>) {
                    if (null != mView) {
                        if (entity.isSuccess) {
                            mView.onSuccessCommit(entity)
                        } else {
                            mView.onFailCommit(entity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null != mView) {
                        mView.onError(msg, true)
                    }
                }
            }
        )
    }

}
