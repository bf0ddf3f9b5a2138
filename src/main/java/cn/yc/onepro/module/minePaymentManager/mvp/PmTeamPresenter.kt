/*
 * Fetches team pages from getPmTeamUser and keeps the next page number in mPageIndex. request
 * restarts at page 1 and reports to onRefreshSuccess or onRefreshFail. loadMore sends the current
 * counter and reports to onLoadSuccess or onLoadFail. Because the counter only advances on a
 * successful body, a loadMore that follows request asks for the page after the last one received.
 */
package cn.yc.onepro.module.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.PmTeamBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class PmTeamPresenter @Inject constructor() : PmTeamContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // The counter is reset before the key is written, so a refresh always asks for page 1,
        // even after several loadMore calls.
        mPageIndex = 1
        params.put("page", "" + mPageIndex)
        startHttpTask(ApiServiceManager.createApiRequestService().getPmTeamUser(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<PmTeamBean>>() {
                    override fun onSuccess(enity: BaseResponse<PmTeamBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // The counter is incremented before the view is told. For example,
                                // page 1 succeeds, the counter becomes 2, and the next loadMore
                                // sends 2.
                                mPageIndex++
                                mView!!.onRefreshSuccess(enity)
                            } else {
                                mView!!.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                })

    }

    override fun loadMore(params: HashMap<String, String>) {
        // The counter is written as a string under "page", and any key of that name already in
        // params is overwritten.
        params.put("page", "" + mPageIndex)
        startHttpTask(ApiServiceManager.createApiRequestService().getPmTeamUser(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<PmTeamBean>>() {
                    override fun onSuccess(enity: BaseResponse<PmTeamBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // An unsuccessful body or a transport failure leaves the counter
                                // unchanged, so calling loadMore again asks for the same page.
                                mPageIndex++
                                mView!!.onLoadSuccess(enity)
                            } else {
                                mView!!.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }
}
