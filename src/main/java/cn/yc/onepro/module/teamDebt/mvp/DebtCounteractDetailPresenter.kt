/*
 * Loads the counteract detail screen from two endpoints: requestHeader fetches the top block once,
 * and request and loadMore page through the bottom list. Both list calls write "page" from
 * mPageIndex and raise it only after a successful response, so a failed page is asked for again
 * next time. Each callback checks mView first, so a response that arrives after the view detaches
 * is dropped. Network failures from all three calls go to onError, while server-side failures go
 * to onFail, onRefreshFail or onLoadFail.
 */
package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamCounteracDetailBottomBean
import cn.yc.onepro.bean.TeamCounteracDetailHeaderBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class DebtCounteractDetailPresenter @Inject constructor() :
    DebtCounteractDetailContacts.AbPresent() {

    /**
     * 顶部数据
     */
    override fun requestHeader(params: HashMap<String, String>) {
        // The header call does not touch mPageIndex, so it can run before or after the list calls
        // without moving the paging.
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getCounteractHeader(
                    RequestBodyUtils.getInstance().getParams(params)
                ), object : ServerResponseCallBack<BaseResponse<TeamCounteracDetailHeaderBean>>() {
                override fun onSuccess(entity: BaseResponse<TeamCounteracDetailHeaderBean>) {
                    if (mView != null) {
                        if (entity.isSuccess) {
                            mView.onSuccess(entity)
                        } else {
                            mView.onFail(entity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // Transport failures of the header go to the shared onError, not onFail.
                        mView.onError(msg, false)
                    }
                }
            })
    }

    override fun request(params: HashMap<String, String>) {
        // A refresh always starts from page 1, whatever earlier loads did.
        mPageIndex = 1
        params["page"] = mPageIndex.toString() + ""
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getCounteractBottom(
                    RequestBodyUtils.getInstance().getParams(params)
                ), object : ServerResponseCallBack<BaseResponse<List<TeamCounteracDetailBottomBean>>>() {
                override fun onSuccess(entity: BaseResponse<List<TeamCounteracDetailBottomBean>>) {
                    if (mView != null) {
                        if (entity.isSuccess) {
                            // After page 1 succeeds the index becomes 2, so the next loadMore asks
                            // for page 2.
                            mPageIndex++
                            mView.onRefreshSuccess(entity)
                        } else {
                            mView.onRefreshFail(entity)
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
        // Sends the current index with no reset; two loadMore calls before a response arrives
        // would both ask for the same page.
        params["page"] = mPageIndex.toString() + ""
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getCounteractBottom(
                    RequestBodyUtils.getInstance().getParams(params)
                ), object : ServerResponseCallBack<BaseResponse<List<TeamCounteracDetailBottomBean>>>() {
                override fun onSuccess(entity: BaseResponse<List<TeamCounteracDetailBottomBean>>) {
                    if (mView != null) {
                        if (entity.isSuccess) {
                            // Advancing only on success means a failed page N is asked for again
                            // as N.
                            mPageIndex++
                            mView.onLoadSuccess(entity)
                        } else {
                            mView.onLoadFail(entity)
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
