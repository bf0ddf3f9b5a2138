/*
 * Fetches repayment records in pages, keeping the next page to ask for in the inherited
 * mPageIndex. request always sends page 1 and, on success, sets the counter to 2; loadMore sends
 * the counter and increments it only on success. The page number is written into the caller's
 * params map, which is then turned into the request body by RequestBodyUtils.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamRePaymentBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FqDebtRePaymentPresenter @Inject constructor() :FqDebtRePaymentContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        // Resetting here makes a refresh ignore how far earlier loadMore calls got.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqRePaymentRecord(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<List<TeamRePaymentBean>>>(){

                    override fun onSuccess(enity: BaseResponse<List<TeamRePaymentBean>>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                // A failed refresh leaves the counter at 1, so a following
                                // loadMore repeats page 1.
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
        // Trace: the refresh succeeds (counter 2), loadMore sends page 2 and on success makes it
        // 3, and the next loadMore sends 3.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFqRePaymentRecord(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<List<TeamRePaymentBean>>>(){

                    override fun onSuccess(enity: BaseResponse<List<TeamRePaymentBean>>) {
                        if (mView !=null){
                            if (enity.isSuccess){
                                // On failure the counter is kept, so another loadMore asks for the
                                // same page again, and onLoadFail gets the response for the view
                                // to show.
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
