/*
 * Loads the transfer record list page by page and reports it to the attached view. request resets
 * the inherited mPageIndex to 1 and reports through the refresh callbacks, while loadMore sends
 * the stored page and reports through the load callbacks. Both write page into the caller's map
 * and advance the counter only when the server reply has isSuccess true.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransRecordBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TlMgRecordPresenter @Inject constructor() :TlmgRecordContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        mPageIndex=1
        params.put("page",mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getTlMgRecord(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransRecordBean>>) {
                    if (null!=mView){
                        if (enity.isSuccess){
                            // After page 1 succeeds the counter is 2, which is the page the next
                            // loadMore sends.
                            mPageIndex++
                            mView?.onRefreshSuccess(enity)
                        }else{
                            mView?.onRefreshFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null!=mView){
                        // Transport failures reach onError with the callback's message, both here
                        // and in loadMore.
                        mView?.onError(msg,false)
                    }
                }
            }
        )
    }

    override fun loadMore(params: HashMap<String, String>) {
        // A refused or failed load leaves mPageIndex alone, so calling loadMore again requests the
        // same page.
        params.put("page",mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getTlMgRecord(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransRecordBean>>) {
                    if (null!=mView){
                        if (enity.isSuccess){
                            mPageIndex++
                            mView?.onLoadSuccess(enity)
                        }else{
                            mView?.onLoadFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (null!=mView){
                        mView?.onError(msg,false)
                    }
                }
            }
        )
    }
}
