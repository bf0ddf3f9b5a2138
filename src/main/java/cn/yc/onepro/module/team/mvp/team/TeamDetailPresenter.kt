/*
 * Fetches the team detail and its brand list for the detail view. Each method builds a request
 * body from the parameter map and starts the call through startHttpTask. If a view is held, the
 * callback routes an accepted reply, a rejected reply or a transport failure to the matching view
 * callback.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamBrandBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamDetailPresenter @Inject constructor() : TeamDetailContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamDetail(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<TeamDetailBean>>() {
                override fun onSuccess(entity: BaseResponse<TeamDetailBean>) {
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
                        // onError gets false here and in getBrand, unlike the deal-rate and
                        // platform presenters.
                        mView.onError(msg, false)
                    }
                }
            }
        )

    }

    /**
     * type is not sent to the server; the callback captures it and hands it back with a successful
     * brand list, so the view can tell separate brand requests apart.
     */
    override fun getBrand(params: HashMap<String, String>, type: Int) {
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamBrand(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object :
                ServerResponseCallBack<BaseResponse<List<TeamBrandBean>>>() {
                override fun onSuccess(entity: BaseResponse<List<TeamBrandBean>>) {
                    if (null != mView) {
                        if (entity.isSuccess) {
                            mView.onSuccessBrand(entity, type)
                        } else {
                            // A rejected reply reaches onFailBrand without type.
                            mView.onFailBrand(entity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null != mView) {
                        mView.onError(msg, false)
                    }
                }
            }
        )

    }
}
