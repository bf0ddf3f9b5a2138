/*
 * Drives a brand screen with a hint request and a paged brand list, each sent through
 * startHttpTask after RequestBodyUtils turns the map into a request body. Each reply reaches the
 * attached view as a success, a reply with isSuccess false, or a transport failure message.
 * request and loadMore share the inherited mPageIndex, so request must run first to reset it to
 * page 1.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TlMgHintBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TlMgBrandPresenter @Inject constructor():TlMgBrandContacts.AbPresent() {


    /**
     * Sends params unchanged with no page key; the reply goes to onSuccess or onFail and never
     * moves mPageIndex.
     */
    override fun requestWaitDeal(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().getWaitDeal(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<TlMgHintBean>>() {
                override fun onSuccess(enity: BaseResponse<TlMgHintBean>) {
                    // Each callback is skipped when no view is attached, so a reply that arrives
                    // with mView null is dropped.
                    if (null!=mView){
                        if (enity.isSuccess){
                            mView?.onSuccess(enity)
                        }else{
                            mView?.onFail(enity)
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

    /**
     * Writes page into the caller's own map, so the key stays there after the call.
     */
    override fun request(params: HashMap<String, String>) {
        mPageIndex=1
        params.put("page",mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getTransBrand(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransBrandBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransBrandBean>>) {
                    if (null!=mView){
                        if (enity.isSuccess){
                            // request sends page 1 and leaves the counter at 2, ready for
                            // loadMore.
                            mPageIndex++
                            mView?.onRefreshSuccess(enity)
                        }else{
                            mView?.onRefreshFail(enity)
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

    /**
     * Sends the current mPageIndex; a refused or failed load leaves it unchanged, so a retry asks
     * for the same page.
     */
    override fun loadMore(params: HashMap<String, String>) {
        params.put("page",mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getTransBrand(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransBrandBean>>>() {
                override fun onSuccess(enity: BaseResponse<List<TransBrandBean>>) {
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
