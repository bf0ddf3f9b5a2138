/*
 * Loads the team platform list and commits the parameters the view passes. Both methods convert
 * the parameter map to a request body and start the call through startHttpTask. The reply is
 * routed to the view only when one is held.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamPlatformPresenter @Inject constructor() : TeamPlatformContacts.AbPresent() {
    /**
     * An accepted reply goes to onRefreshSuccess with the whole response and a rejected one to
     * onRefreshFail; a transport failure reaches onError with true.
     */
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamPlatform(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<List<TeamPlatformBean>>>() {
                override fun onSuccess(entity: BaseResponse<List<TeamPlatformBean>>) {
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
     * The reply data is untyped; only isSuccess decides between onSuccessCommit and onFailCommit,
     * and the view receives the full response either way.
     */
    override fun commitData(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .commitTeamPlatform(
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
