/*
 * Requests the message count as a MsgBean and routes the result to the view: refresh success,
 * refresh fail, or error on a transport failure. Nothing is delivered when no view is attached.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MsgPresenter @Inject constructor() : MsgContacts.AbPresent() {

    override fun getMsgCount(params: HashMap<String, String>) {
        val subscription = ApiServiceManager.createApiRequestService().getMsgCount(
                RequestBodyUtils.getInstance().getParams(params)
        )
        val myLoad = object : ServerResponseCallBack<BaseResponse<MsgBean>>() {
            override fun onSuccess(response: BaseResponse<MsgBean>) {
                if (mView != null) {
                    // Only a reply passing isSuccess counts as data; any other reply still reaches
                    // the view through onRefreshFail.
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
