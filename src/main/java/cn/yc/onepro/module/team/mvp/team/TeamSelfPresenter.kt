/*
 * Loads the team self-award list and submits team self data through two HTTP calls, each started
 * with startHttpTask and built from a params map that RequestBodyUtils turns into the request
 * body. Results go to the attached view mView, which is null-checked, so a reply that arrives with
 * no view attached is dropped. A server reply is routed by isSuccess to the matching success or
 * fail callback. A transport failure goes to onError with true.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamSelfPresenter @Inject constructor() : TeamSelfContacts.AbPresent() {
    /**
     * Either outcome reaches the view with the whole BaseResponse, so the view reads the list or
     * the server message itself.
     */
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getSelfAward(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TeamSelfBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TeamSelfBean>>) {
                mView?.apply {
                    if (enity.isSuccess) {
                        this.onRefreshSuccess(enity);
                    } else {
                        this.onRefreshFail(enity);
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.apply {
                    this.onError(msg, true)
                }
            }

        })
    }

    /**
     * type is not sent to the server; it is only passed back to onSuccessCommit or onFailCommit so
     * the view can tell which commit finished.
     */
    override fun commitData(params: HashMap<String, String>, type: Int) {
        startHttpTask(ApiServiceManager.createApiRequestService().commitTeamSelf(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<String>>() {
            override fun onSuccess(enity: BaseResponse<String>) {
                mView?.apply {
                    if (enity.isSuccess) {
                        this.onSuccessCommit(enity, type);
                    } else {
                        this.onFailCommit(enity, type);
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.apply {
                    this.onError(msg, true)
                }
            }

        })
    }

}
