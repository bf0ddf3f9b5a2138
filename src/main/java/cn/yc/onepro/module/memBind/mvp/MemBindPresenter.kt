/*
 * Sends the three member-binding requests, each by wrapping the parameter map into a request body
 * and passing the call to startHttpTask with a callback. Every callback splits responses the same
 * way: a response whose isSuccess is true goes to the view's success method and any other to its
 * fail method, while a transport failure goes to onError with its message. The rate request reuses
 * the base onRefreshSuccess and onRefreshFail methods instead of dedicated ones.
 */
package cn.yc.onepro.module.memBind.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.BindMemBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MemBindPresenter @Inject constructor() : MemBindContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getMemBindRate(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<DealRateBean>>() {
                override fun onSuccess(enity: BaseResponse<DealRateBean>) {
                    // mView?.let skips delivery when no view is attached, so a response that
                    // arrives after the view is gone is dropped.
                    mView?.let {
                        if (enity.isSuccess)
                            it.onRefreshSuccess(enity)
                        else
                            it.onRefreshFail(enity)
                    }
                }

                override fun onFailure(msg: String) {
                    // All three requests in this class pass false as the second argument of
                    // onError.
                    mView?.onError(msg, false)
                }
            })
    }

    override fun getMemBindCache(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getMemBindCache(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<BindMemBean>>() {
                override fun onSuccess(enity: BaseResponse<BindMemBean>) {
                    // This follows the same split as the rate request, but it reports to the
                    // member-info callbacks.
                    mView?.let {
                        if (enity.isSuccess)
                            it.onSuccessCashInfo(enity)
                        else
                            it.onFailCashInfo(enity)
                    }
                }

                override fun onFailure(msg: String) {
                    mView?.onError(msg, false)
                }
            })
    }

    /**
     * The commit response body is typed as Any, so the view learns only success or failure and
     * whatever BaseResponse itself carries.
     */
    override fun commit(params: HashMap<String, String>) {

        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .memBindCommit(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    mView?.let {
                        if (enity.isSuccess)
                            it.onSuccessCommit(enity)
                        else
                            it.onFailCommit(enity)
                    }
                }

                override fun onFailure(msg: String) {
                    mView?.onError(msg, false)
                }
            })
    }
}
