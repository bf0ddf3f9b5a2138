/*
 * Pages the counteract record list from getCounteractRecord. request resets mPageIndex to 1, and
 * loadMore sends the current index. The index rises only when the server reports success, so
 * failed pages are asked for again. Callbacks do nothing once mView is null.
 */
package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamCounteractBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class DebtCounteractPresenter @Inject constructor() :
    DebtCounteractContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // A reset here puts load-more after a refresh back on page 2.
        mPageIndex = 1
        params["page"] = mPageIndex.toString() + ""
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getCounteractRecord(
                    RequestBodyUtils.getInstance().getParams(params)
                ), object : ServerResponseCallBack<BaseResponse<List<TeamCounteractBean>>>() {
                override fun onSuccess(entity: BaseResponse<List<TeamCounteractBean>>) {
                    if (mView != null) {
                        if (entity.isSuccess) {
                            // For example, a successful page 1 leaves mPageIndex at 2 for the next
                            // loadMore.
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
        // The caller's map is changed in place by having "page" added.
        params["page"] = mPageIndex.toString() + ""
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getCounteractRecord(
                    RequestBodyUtils.getInstance().getParams(params)
                ), object : ServerResponseCallBack<BaseResponse<List<TeamCounteractBean>>>() {
                override fun onSuccess(entity: BaseResponse<List<TeamCounteractBean>>) {
                    if (mView != null) {
                        if (entity.isSuccess) {
                            mPageIndex++
                            mView.onLoadSuccess(entity)
                        } else {
                            mView.onLoadFail(entity)
                        }
                    }
                }

                // A transport failure leaves mPageIndex unchanged and reports through onError.
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView.onError(msg, false)
                    }
                }
            })

    }


}
