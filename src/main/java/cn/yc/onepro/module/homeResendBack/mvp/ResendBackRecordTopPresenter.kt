/*
 * Fetches the TransRecordMainBean list in one request built from the caller's params. A success
 * goes to onRefreshSuccess, an unsuccessful response to onRefreshFail, and a network failure to
 * onError. It keeps no page counter, unlike the record presenter beside it.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransRecordMainBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class ResendBackRecordTopPresenter : ResendBackRecordTopContacts.AbPresent {

    @Inject
    constructor() {}

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getResendBackTop(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TransRecordMainBean>>>() {
            override fun onSuccess(enity: BaseResponse<List<TransRecordMainBean>>) {
                // A response that arrives after the view is gone is dropped.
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
                    mView!!.onError(msg, false)
                }
            }
        })
    }
}
