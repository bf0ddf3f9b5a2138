/*
 * Fetches WalletDayBean data from the api service with the given parameters. The response goes to
 * the attached view as a refresh success or failure, depending on isSuccess.
 */
package cn.yc.onepro.module.mineWallet.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.WalletDayBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class WalletDayPresenter @Inject constructor() : WalletDayContacts.AbPresent() {
    override fun request(params: java.util.HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getWalletDay(RequestBodyUtils.getInstance().getParams(params)), object: ServerResponseCallBack<BaseResponse<WalletDayBean>>(){
            override fun onSuccess(enity: BaseResponse<WalletDayBean>) {
                mView?.let{
                    if(enity.isSuccess) it.onRefreshSuccess(enity) else it.onRefreshFail(enity)
                }
            }
            override fun onFailure(msg: String) {
                // Transport failures go to onError with false, unlike the recharge presenter's
                // upload and recharge, which pass true.
                mView?.onError(msg, false)
            }
        })
    }
}
