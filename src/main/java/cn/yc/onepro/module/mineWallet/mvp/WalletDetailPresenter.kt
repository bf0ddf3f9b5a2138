/*
 * Pages wallet detail records through getWalletDetail, keeping the next page number in the
 * inherited mPageIndex. request resets to page 1 and reports through refresh callbacks, while
 * loadMore sends the current page and reports through load callbacks.
 */
package cn.yc.onepro.module.mineWallet.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class WalletDetailPresenter @Inject constructor() : WalletDetailContacts.AbPresent() {
    override fun request(params: java.util.HashMap<String, String>) {
        mPageIndex = 1
        // Writes the page into the caller's map, so the passed HashMap is changed. After a
        // successful first page, mPageIndex becomes 2, and loadMore then sends that value.
        params["page"] = "$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getWalletDetail(RequestBodyUtils.getInstance().getParams(params)), object: ServerResponseCallBack<BaseResponse<WalletDetailBean>>(){
            override fun onSuccess(enity: BaseResponse<WalletDetailBean>) {
                mView?.let{
                    if(enity.isSuccess) {
                        // Advances only on isSuccess with a view attached. A failed or unobserved
                        // response leaves the index as it was, so the next loadMore asks for the
                        // same page again.
                        mPageIndex++
                        it.onRefreshSuccess(enity)
                    } else it.onRefreshFail(enity)
                }
            }
            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }

    override fun loadMore(params: java.util.HashMap<String, String>) {
        params["page"] = "$mPageIndex"
        startHttpTask(ApiServiceManager.createApiRequestService().getWalletDetail(RequestBodyUtils.getInstance().getParams(params)), object: ServerResponseCallBack<BaseResponse<WalletDetailBean>>(){
            override fun onSuccess(enity: BaseResponse<WalletDetailBean>) {
                mView?.let{
                    if(enity.isSuccess) {
                        mPageIndex++
                        it.onLoadSuccess(enity)
                    } else it.onLoadFail(enity)
                }
            }
            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }
}
