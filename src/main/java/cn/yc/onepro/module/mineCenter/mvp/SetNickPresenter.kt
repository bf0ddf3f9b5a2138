/*
 * Sends saveMemInfo's parameter map to the saveUserNick endpoint and reports the outcome through
 * the view's inherited refresh callbacks.
 */
package cn.yc.onepro.module.mineCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Takes no Context because it never compresses files, so mContext is never set here.
 */
class SetNickPresenter @Inject constructor() : SetNickContacts.AbPresent() {

    override fun saveMemInfo(params: HashMap<String, String>) {
        // The method and endpoint names differ: saveMemInfo calls saveUserNick. A false isSuccess
        // goes to onRefreshFail, and a message-only failure goes to onError.
        startHttpTask(ApiServiceManager.createApiRequestService().saveUserNick(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                mView.let {
                    when {
                        response.isSuccess -> it?.onRefreshSuccess(response)
                        else -> it?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
