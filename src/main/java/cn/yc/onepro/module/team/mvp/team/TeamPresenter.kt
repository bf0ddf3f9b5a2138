/*
 * Loads team data page by page for a list view. request restarts at page 1 and reports through the
 * refresh callbacks, while loadMore asks for the next page and reports through the load callbacks;
 * both use the getTeamData endpoint. The shared page counter is inherited and only moves forward
 * on accepted replies.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TeamPresenter @Inject constructor() : TeamContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // Resetting before sending makes a refresh ask for page 1 whatever earlier loads reached.
        mPageIndex = 1
        // Writes into the caller's map, so the page key stays in it after the call.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamData(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<TeamBean>>() {
                override fun onSuccess(entity: BaseResponse<TeamBean>) {
                    if (null != mView) {
                        if (entity.isSuccess) {
                            // After a successful refresh the counter is 2, so the next loadMore
                            // requests page 2.
                            mPageIndex++
                            mView.onRefreshSuccess(entity)
                        } else {
                            mView.onRefreshFail(entity)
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

    override fun loadMore(params: HashMap<String, String>) {
        // Sends the current counter: after a refresh and two accepted loads, which fetched pages
        // 1, 2 and 3, it sends 4.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService()
            .getTeamData(
                RequestBodyUtils.getInstance().getParams(params)
            ),
            object : ServerResponseCallBack<BaseResponse<TeamBean>>() {
                override fun onSuccess(entity: BaseResponse<TeamBean>) {
                    if (null != mView) {
                        if (entity.isSuccess) {
                            // A rejected reply or failure leaves the counter unchanged, so the
                            // next loadMore asks for the same page again.
                            mPageIndex++
                            mView.onLoadSuccess(entity)
                        } else {
                            mView.onLoadFail(entity)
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
