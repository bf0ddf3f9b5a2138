/*
 * Sends params to revokeResendBackDeal as a single call with no paging state. The server's success
 * flag routes the result to onRefreshSuccess or onRefreshFail. Transport errors go to onError with
 * false.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class ResendBackRefusePresenter @Inject constructor() : ResendBackRefuseContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().revokeResendBackDeal(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    // mView is reached with a safe call, so a reply that comes when it is null is
                    // dropped.
                    mView?.run {
                        if (enity.isSuccess()) {
                            onRefreshSuccess(enity)
                        } else {
                            onRefreshFail(enity)
                        }
                    }
                }
                override fun onFailure(msg: String) {
                    mView?.onError(msg,false)
                }
            }
        )
    }
}
