/*
 * Loads transaction records page by page for the view, keeping the next page number in the
 * inherited mPageIndex. request always restarts from page 1 and reports through the refresh
 * callbacks, while loadMore sends whatever page mPageIndex holds and reports through the load
 * callbacks. Both advance mPageIndex only when the server reports success, so request must run
 * before loadMore.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransRecordBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class TransRecordPresenter @Inject constructor() : TransRecordContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        // The page is written into the caller's own map; a map later passed to loadMore gets its
        // "page" entry overwritten with the current counter.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getTransRecord(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransRecordBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // After page 1 succeeds the counter becomes 2, so the first loadMore
                            // asks for page 2.
                            mPageIndex++
                            mView!!.onRefreshSuccess(enity)
                        } else {
                            mView!!.onRefreshFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg,false)
                    }
                }


            })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getTransRecord(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransRecordBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            // A failed or rejected page leaves mPageIndex unchanged, so the next
                            // loadMore retries it. For example, if page 3 fails, the next call
                            // still sends page=3.
                            mPageIndex++
                            mView!!.onLoadSuccess(enity)
                        } else {
                            mView!!.onLoadFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg,false)
                    }
                }


            })
    }
}
