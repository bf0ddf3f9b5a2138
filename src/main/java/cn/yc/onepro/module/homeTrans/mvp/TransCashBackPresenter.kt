/*
 * Implements the cash-back contract with two requests: request loads data from getCashBack, and
 * update posts changes to updateCashBack. Each converts its params map with RequestBodyUtils and
 * runs through startHttpTask. On a reply, each checks that a view is still attached before
 * branching on isSuccess. Loads report via onRefreshSuccess or onRefreshFail, updates report via
 * onSuccessUpdate or onFailUpdate, and a transport failure goes to onError.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransCashBackBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TransCashBackPresenter @Inject constructor() : TransCashBackContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {

        startHttpTask(ApiServiceManager.createApiRequestService().getCashBack(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TransCashBackBean>>() {
                    override fun onSuccess(enity: BaseResponse<TransCashBackBean>) {
                        // This braceless guard covers the entire if/else, so nothing is reported
                        // once the view is gone.
                        if (mView != null)
                            if (enity.isSuccess) {
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, true)
                        }
                    }
                })
    }

    override fun update(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService()
                        .updateCashBack(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    // update shares its view with request but reports through separate callbacks,
                    // so the view can tell a save result from a load result.
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView.onSuccessUpdate(enity)
                            } else {
                                mView.onFailUpdate(enity)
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
