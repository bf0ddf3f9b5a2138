/*
 * Loads payment records page by page for a BaseLoadView, keeping the next page to request in the
 * inherited mPageIndex. request restarts at page 1 and, on success, sets the counter to 2, so the
 * next loadMore asks for page 2. Each successful loadMore then advances the counter by one. Both
 * methods write the page number into the caller's params map before it becomes the request body.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamPaymentBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FqDebtPaymentPresenter @Inject constructor() :FqDebtPaymentContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        // A refresh always restarts at page 1, overwriting any "page" entry already in the
        // caller's map.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqPaymentRecord(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<List<TeamPaymentBean>>>(){

                    override fun onSuccess(enity: BaseResponse<List<TeamPaymentBean>>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                // Only a successful first page moves the counter on; after a
                                // failed refresh mPageIndex stays 1, so loadMore would fetch page
                                // 1 again.
                                mPageIndex = 2
                                mView?.onRefreshSuccess(enity)
                            }else{
                                mView?.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView !=null){
                            mView?.onError(msg,false)
                        }
                    }

                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Sends the current counter, for example 3 after a successful refresh and one successful
        // loadMore; the counter is not changed until a success arrives.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqPaymentRecord(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<List<TeamPaymentBean>>>(){

                    override fun onSuccess(enity: BaseResponse<List<TeamPaymentBean>>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                // A failed page leaves the counter as it was, so retrying loadMore
                                // asks for the same page; onLoadFail still receives the response.
                                mPageIndex++
                                mView?.onLoadSuccess(enity)
                            }else{
                                mView?.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView !=null){
                            mView?.onError(msg,false)
                        }
                    }

                })
    }
}
