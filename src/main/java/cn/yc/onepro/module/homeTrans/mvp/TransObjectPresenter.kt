/*
 * Presenter that turns a caller's parameter map into a request body through RequestBodyUtils,
 * starts the API call with startHttpTask, and routes the reply to mView. verifyUser is a one-shot
 * check reported through onSuccess or onFail. request and loadMore page through team data and
 * share the inherited mPageIndex counter: request restarts at page 1 and moves the counter to 2 on
 * success, and loadMore sends the current page and advances it on success. loadMore therefore
 * depends on a successful request having run first. Every callback skips work when mView is null,
 * and transport failures go to onError with false.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TransObjectPresenter @Inject
constructor() : TransObjectContacts.AbPresent() {

    // The server's isSuccess flag, not just a delivered reply, decides between onSuccess and
    // onFail.
    override fun verifyUser(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .verifyUser(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccess(enity)
                            } else {
                                mView.onFail(enity)
                            }
                        }
                    }

                    // Reached when the call itself fails rather than when the server reports a
                    // failure.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

    override fun request(params: HashMap<String, String>) {

        // A refresh always restarts from the first page, whatever loadMore had reached.
        mPageIndex = 1
        // Writes into the caller's own map, so the same map later passed to loadMore has its
        // "page" entry overwritten there.
        params.put("page", mPageIndex.toString()+"")
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getTeamData(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Set to 2 rather than incremented, so the next loadMore asks for
                                // page 2 even if earlier loads had moved the counter further.
                                mPageIndex = 2
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // The page is not advanced here, so a failed load leaves the counter alone and the next
        // call asks for the same page again.
        params.put("page", mPageIndex.toString()+ "")
        startHttpTask(
                ApiServiceManager
                        .createApiRequestService()
                        .getTeamData(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Only a successful page moves the counter on, for example from 2
                                // to 3.
                                mPageIndex++
                                mView.onLoadSuccess(enity)
                            } else {
                                mView.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, false)
                        }
                    }
                })
    }
}
