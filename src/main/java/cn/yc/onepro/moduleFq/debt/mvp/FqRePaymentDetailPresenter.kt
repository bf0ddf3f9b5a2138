/*
 * Fetches the detail of one repayment and reports it to a BaseView through the refresh callbacks.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqRepayDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FqRePaymentDetailPresenter @Inject constructor() :FqRePaymentDetailContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        // params goes straight into the request body; unlike the list presenters, no page entry is
        // added.
        startHttpTask(ApiServiceManager.createApiRequestService().getFqRePaymentDetail(RequestBodyUtils.getInstance().getParams(params)),
        object :ServerResponseCallBack<BaseResponse<FqRepayDetailBean>>(){

            override fun onSuccess(enity: BaseResponse<FqRepayDetailBean>) {
                if (mView !=null){
                    // isSuccess on the returned response decides between onRefreshSuccess and
                    // onRefreshFail.
                    if (enity.isSuccess){
                        mView?.onRefreshSuccess(enity)
                    }else{
                        mView?.onRefreshFail(enity)
                    }
                }
            }

            // Calls that yield no response reach onError with false; with no attached view, the
            // result is dropped.
            override fun onFailure(msg: String) {
                if (mView !=null){
                    mView?.onError(msg,false)
                }
            }

        })
    }
}
