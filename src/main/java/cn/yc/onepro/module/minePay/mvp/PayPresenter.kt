/*
 * Sends payment requests built from a string map and passes the server reply to the attached view.
 * Both methods post through the same pay call and share one callback shape. A transport failure
 * goes to onError. A reply whose isSuccess is true or false goes to a success or fail callback.
 * The two methods differ only in which pair of view callbacks they pick.
 */
package cn.yc.onepro.module.minePay.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import java.util.HashMap
import javax.inject.Inject

class PayPresenter @Inject constructor() : PayContacts.AbPresent() {
    override fun setPay(params: HashMap<String, String>) {
        val observable = ApiServiceManager.createApiRequestService()
            .pay(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable, object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onFailure(msg: String) {
                // mView is nullable here, so when no view is attached the safe call drops the
                // result without effect.
                mView?.onError(msg, true)
            }

            override fun onSuccess(entity: BaseResponse<Any>) {
                mView?.run {
                    if (entity.isSuccess()) {
                        onRefreshSuccess(entity)
                    } else {
                        onRefreshFail(entity)
                    }
                }
            }


        })
    }

    override fun checkPay(params: HashMap<String, String>) {
        val observable = ApiServiceManager.createApiRequestService()
            .pay(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(observable, object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }

            override fun onSuccess(entity: BaseResponse<Any>) {
                // run makes the view the receiver, so the unqualified calls below resolve to view
                // methods.
                mView?.run {
                    if (entity.isSuccess()) {
                        onSuccessCheck(entity)
                    } else {
                        onFailCheck(entity)
                    }
                }
            }


        })
    }
}
