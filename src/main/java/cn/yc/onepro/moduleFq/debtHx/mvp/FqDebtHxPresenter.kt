/*
 * Makes two server calls for one screen through the inherited startHttpTask. request loads an
 * FqHxBean and routes the reply to the view's refresh callbacks. commit posts a map of values and
 * routes the reply to onSuccessCommit or onFailCommit. Both skip reporting when no view is
 * attached.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqHxBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class FqDebtHxPresenter @Inject
constructor() : FqDebtHxContacts.AbPresent() {
    override fun request(params: HashMap<String, String?>) {
        // A reply that arrives with isSuccess false goes to onRefreshFail with the whole response,
        // not to onError.
        startHttpTask(ApiServiceManager.createApiRequestService().getHxCurrent(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<FqHxBean>>() {
            override fun onSuccess(enity: BaseResponse<FqHxBean>) {
                if (mView != null) {
                    if (enity.isSuccess) {
                        mView.onRefreshSuccess(enity)
                    } else {
                        mView.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView.onError(msg, false)
                }
            }
        })
    }

    override fun commit(params: HashMap<String, Any?>) {
        // Values here may be of any type, so the body is built with getParamsObject instead of the
        // getParams used by request.
        startHttpTask(ApiServiceManager.createApiRequestService().commitHx(RequestBodyUtils.getInstance().getParamsObject(params)), object : ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(enity: BaseResponse<Any?>) {
                if (mView != null) {
                    when {
                        enity.isSuccess -> mView.onSuccessCommit(enity)
                        else -> mView.onFailCommit(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    // request passes false as the second onError argument and commit passes true,
                    // so a failed submit and a failed load reach the view with different flags.
                    mView.onError(msg, true)
                }
            }
        })
    }
}
