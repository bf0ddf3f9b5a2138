/*
 * Loads a TeamDebtBean in a single unpaged request and routes the outcome to the attached view. A
 * successful body goes to onRefreshSuccess, an unsuccessful body to onRefreshFail, and a transport
 * failure to onError.
 */
package cn.yc.onepro.module.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class PmSelfPresenter @Inject constructor() : PmSelfContacts.AbPresent() {
    override fun request(params: HashMap<String, String>){
        // The params are sent unchanged, and no page key is added, unlike in PmTeamPresenter.
        startHttpTask(ApiServiceManager.createApiRequestService().getTeamDebt(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {

                override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                    // Each callback checks mView first, so a response that arrives after the view
                    // has been detached is dropped.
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
                        mView!!.onError(msg, true)
                    }
                }
            })

    }

}
