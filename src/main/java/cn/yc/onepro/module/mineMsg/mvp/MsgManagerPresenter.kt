/*
 * Loads message settings as a MsgManagerBean and sends switch changes. getMsgManager reports to
 * the view through refresh success, refresh fail or error, and drops results when no view is
 * attached. setSwitch builds its request the same way and only starts it.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgManagerBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MsgManagerPresenter @Inject constructor() : MsgManagerContacts.AbPresent() {

    override fun getMsgManager(params: HashMap<String, String>) {
        val subscription = ApiServiceManager.createApiRequestService().getMsgManager(
                RequestBodyUtils.getInstance().getParams(params)
        )
        val myLoad = object : ServerResponseCallBack<BaseResponse<MsgManagerBean>>() {
            override fun onSuccess(response: BaseResponse<MsgManagerBean>) {
                if (mView != null) {
                    // isSuccess separates a server reply that reports an error, sent to
                    // onRefreshFail, from a transport failure, sent to onError with true.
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

    override fun setSwitch(params: HashMap<String, String>) {
        // The params map becomes a request body just as in getMsgManager, so the caller must
        // supply every field the switch needs.
        val subscription = ApiServiceManager.createApiRequestService().setMsgSwitch(
                RequestBodyUtils.getInstance().getParams(params)
        )
        // The switch result is not reported back to the view
        val myLoad = object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
            }

            override fun onFailure(msg: String) {

            }
        }
        startHttpTask(subscription, myLoad)
    }
}
