/*
 * Issues two independent unpaged requests for the same view. request fetches the tabulate data and
 * reports through the refresh callbacks, while getAgree fetches agreement data and reports through
 * onSuccessAgree or onFailAgree. Each callback checks mView for null before calling back and
 * splits parsed responses on isSuccess(). The two methods share no state in this class, so nothing
 * here ties them to an order.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.TransTabulateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class TransTabulatePresenter @Inject constructor() : TransTabulateContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getTabulate(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<TransTabulateBean>>() {
                override fun onSuccess(enity: BaseResponse<TransTabulateBean>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView!!.onRefreshSuccess(enity)
                        } else {
                            mView!!.onRefreshFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // Transport failures here pass true to onError, whereas getAgree and the
                        // other presenters in this package pass false.
                        mView!!.onError(msg,true)
                    }
                }


            })
    }

    /**
     * This takes a read-only Map, and unlike the paged presenters it adds nothing to params before
     * RequestBodyUtils builds the body.
     */
    override fun getAgree(params: Map<String,String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getApiAgreement(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<AgreementBean>>() {
                override fun onSuccess(enity: BaseResponse<AgreementBean>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView!!.onSuccessAgree(enity)
                        } else {
                            mView!!.onFailAgree(enity)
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
