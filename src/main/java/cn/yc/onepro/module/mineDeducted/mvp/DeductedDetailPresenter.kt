/*
 * Loads one deduction detail: the params map becomes a request body, getDeductionDetail is called
 * through startHttpTask, and the result goes to the view's refresh callbacks.
 */
package cn.yc.onepro.module.mineDeducted.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.DealDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class DeductedDetailPresenter @Inject constructor() : DeductedDetailContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDeductionDetail(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<DealDetailBean>>() {
            override fun onSuccess(enity: BaseResponse<DealDetailBean>) {
                mView?.apply {
                    // A reply that arrives but reports failure goes to onRefreshFail; only
                    // transport failures reach onError.
                    if (enity.isSuccess) onRefreshSuccess(enity) else onRefreshFail(enity)
                }
            }

            override fun onFailure(msg: String) {
                // Passes true as onError's flag, as the pay calls do; the deduction list paths
                // pass false.
                mView?.onError(msg, true)
            }
        })
    }
}
