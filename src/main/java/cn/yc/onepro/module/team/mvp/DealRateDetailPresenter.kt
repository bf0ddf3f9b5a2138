/*
 * Fetches one deal-rate record's detail from getDealRateDetail and reports it to the view. The map
 * is converted to a request body and run through startHttpTask. The callback sends
 * onRefreshSuccess or onRefreshFail depending on isSuccess, or onError with the message when the
 * request itself fails; nothing is reported while mView is null.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class DealRateDetailPresenter @Inject constructor(): DealRateDetailContacts.AbPresent(){

    override fun getRecordDetail(map: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDealRateDetail(RequestBodyUtils.getInstance().getParams(map)),
                object : ServerResponseCallBack<BaseResponse<DealRateBean>>() {
                    override fun onSuccess(enity: BaseResponse<DealRateBean>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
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
