/*
 * Loads the deducted-record list page by page for a view. request starts again at page 1 and
 * loadMore sends whatever page the counter holds, both writing it into the caller's map as "page".
 * The counter goes up only when the server reports success, so a rejected or failed page is asked
 * for again with the same number. Success and rejection go to separate refresh and load callbacks
 * on the view, while transport failures from either call go to onError.
 */
package cn.yc.onepro.module.mineDeducted.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.DeductedRecordBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class DeductedRecordPresenter @Inject constructor() : DeductedRecordContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // Resetting here makes a pull-to-refresh always fetch the first page, whatever loadMore
        // calls came before.
        mPageIndex = 1
        // This changes the caller's map, so a map reused later still holds this page number until
        // it is overwritten.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getDeductedRecord(
                RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<MutableList<DeductedRecordBean>>>() {
            override fun onSuccess(enity: BaseResponse<MutableList<DeductedRecordBean>>) {
                mView?.apply {
                    if (enity.isSuccess()) {
                        // Example: a refresh sends page 1, and success moves the counter to 2. The
                        // next loadMore sends 2 and, on success, leaves 3.
                        mPageIndex++
                        mView.onRefreshSuccess(enity)
                    } else {
                        mView.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // The counter is left unchanged, so the same page can be requested again.
                mView?.onError(msg, false)
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // There is no reset, so this depends on the counter as left by the last successful request
        // or loadMore.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getDeductedRecord(
                RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<MutableList<DeductedRecordBean>>>() {
            override fun onSuccess(enity: BaseResponse<MutableList<DeductedRecordBean>>) {
                mView?.apply {
                    if (enity.isSuccess()) {
                        mPageIndex++
                        mView.onLoadSuccess(enity)
                    } else {
                        mView.onLoadFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }
}
