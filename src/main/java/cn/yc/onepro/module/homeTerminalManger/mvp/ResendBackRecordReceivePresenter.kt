/*
 * Fetches received resend-back records one page at a time. mPageIndex is shared by both calls:
 * request resets it to 1, and each successful response moves it on, so loadMore asks for the next
 * page.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.ResendBackBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ResendBackRecordReceivePresenter @Inject constructor() : ResendBackRecordReceiveContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // Example: refresh sends page=1 and success makes it 2; loadMore then sends page=2 and
        // success makes it 3.
        mPageIndex = 1
        // Writes into the caller's map, so the page key goes out in the request body.
        params["page"] = "$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getResendBackRecordReceive(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<ResendBackBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<ResendBackBean>>) {
                    mView?.run {
                        // A response the server marks as failed leaves mPageIndex unchanged, so a
                        // retry asks for the same page.
                        if (enity.isSuccess()) {
                            mPageIndex++
                            onRefreshSuccess(enity)
                        } else {
                            onRefreshFail(enity)
                        }
                    }
                }
                override fun onFailure(msg: String) {
                    // Transport failures on either call go to onError with false. The page index
                    // is not touched.
                    mView?.onError(msg,false)
                }
            }
        )
    }

    override fun loadMore(params: HashMap<String, String>) {
        // There is no reset here, so loadMore only makes sense after a request has set the index.
        params["page"] = "$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getResendBackRecordReceive(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<ResendBackBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<ResendBackBean>>) {
                    mView?.run {
                        if (enity.isSuccess()) {
                            mPageIndex++
                            onLoadSuccess(enity)
                        } else {
                            onLoadFail(enity)
                        }
                    }
                }
                override fun onFailure(msg: String) {
                    mView?.onError(msg, false)
                }
            }
        )
    }
}
