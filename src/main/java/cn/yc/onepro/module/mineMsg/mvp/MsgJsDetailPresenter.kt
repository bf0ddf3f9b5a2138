/*
 * Fetches one MsgJsDetailBean. The params map is turned into a request body, the call runs through
 * startHttpTask, and the callback routes the result to the view's refresh success, refresh fail or
 * error hook.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgJsDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MsgJsDetailPresenter @Inject constructor() : MsgJsDetailContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        val subscription = ApiServiceManager.createApiRequestService().getMsgJsDetail(
                RequestBodyUtils.getInstance().getParams(params)
        )
        val myLoad = object : ServerResponseCallBack<BaseResponse<MsgJsDetailBean>>() {
            override fun onSuccess(response: BaseResponse<MsgJsDetailBean>) {
                // Results are dropped when no view is attached.
                if (mView != null) {
                    // A reply that arrives but fails isSuccess goes to onRefreshFail, while a
                    // transport failure reaches onFailure and becomes onError with true.
                    if (response.isSuccess()) {//数据正确
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView.onError(msg, true)
                }
            }
        }
        startHttpTask(subscription, myLoad)
    }
}
