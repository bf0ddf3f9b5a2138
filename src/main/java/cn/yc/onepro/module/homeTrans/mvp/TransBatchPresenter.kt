/*
 * Posts the given params, converted by RequestBodyUtils, to the getBatch endpoint through
 * startHttpTask and routes the reply to the attached view.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransTabulateBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TransBatchPresenter @Inject constructor() : TransBatchContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService()
                        .getBatch(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TransTabulateBean>>() {
                    override fun onSuccess(enity: BaseResponse<TransTabulateBean>) {
                        // The view may be detached before the reply arrives, so each callback
                        // checks mView first.
                        if (mView != null) {
                            // A reply whose isSuccess is false still counts as delivered and goes
                            // to onRefreshFail. onError is reserved for onFailure.
                            if (enity.isSuccess) {
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, true)
                        }
                    }
                })

    }
}
