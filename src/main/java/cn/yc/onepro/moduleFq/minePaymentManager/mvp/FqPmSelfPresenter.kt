/*
 * Loads a TeamDebtBean from getFqTeamDebt for the attached view. The params map becomes the
 * request body. A reply with isSuccess goes to onRefreshSuccess, any other reply goes to
 * onRefreshFail, and a transport failure goes to onError with true. Nothing is delivered while
 * mView is null.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class FqPmSelfPresenter @Inject constructor() : FqPmSelfContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getFqTeamDebt(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TeamDebtBean>>() {
                    override fun onSuccess(enity: BaseResponse<TeamDebtBean>) {
                        if (null != mView) {
                            if (enity.isSuccess)
                                mView!!.onRefreshSuccess(enity)
                            else
                                mView!!.onRefreshFail(enity)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView)
                            mView!!.onError(msg, true)
                    }
                })
    }
}
