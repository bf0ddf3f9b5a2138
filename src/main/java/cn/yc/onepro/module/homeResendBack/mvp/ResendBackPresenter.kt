/*
 * Sends resend-back submissions to the server through two endpoints and reports each outcome to
 * the view. Each method turns the parameter map into a request body with RequestBodyUtils and
 * starts the call through startHttpTask. A response whose isSuccess() is true goes to
 * onRefreshSuccess, any other response goes to onRefreshFail, and a transport failure goes to
 * onError. Both methods use the same callback handling, so the view cannot tell which endpoint
 * answered.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class ResendBackPresenter @Inject constructor() : ResendBackContacts.AbPresent() {

    /**
     * Submits through the getResendBack endpoint.
     */
    override fun commit(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getResendBack(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    // The view may be detached before the response arrives; in that case the
                    // result is dropped.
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

    /**
     * Works the same way as commit, but sends to the commitFqResendBack endpoint.
     */
    override fun commitFq(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .commitFqResendBack(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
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
