/*
 * Fetches the detail of one payment record and reports the outcome to the attached view through
 * its refresh callbacks.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqPaymentDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FqDebtPaymentDetailPresenter @Inject constructor() :FqDebtPaymentDetailContacts.AbPresent(){
    override fun request(params: HashMap<String, String>) {
        // The params map is turned into a request body by RequestBodyUtils exactly as given, with
        // no page entry added, and startHttpTask runs the call with the callback below.
        startHttpTask(ApiServiceManager.createApiRequestService().getFqPaymentRecordDetail(RequestBodyUtils.getInstance().getParams(params)),
                object :ServerResponseCallBack<BaseResponse<FqPaymentDetailBean>>(){

                    override fun onSuccess(enity: BaseResponse<FqPaymentDetailBean>) {
                        // If no view is attached (mView null), the result is dropped.
                        if (mView !=null){
                            // A response that did arrive but reports isSuccess false goes to
                            // onRefreshFail, so the view still gets the server's response object.
                            if (enity.isSuccess){
                                mView?.onRefreshSuccess(enity)
                            }else{
                                mView?.onRefreshFail(enity)
                            }
                        }
                    }

                    // Failures that yield no response reach onError with the flag false.
                    override fun onFailure(msg: String) {
                        if (mView !=null){
                            mView?.onError(msg,false)
                        }
                    }

                })
    }
}
