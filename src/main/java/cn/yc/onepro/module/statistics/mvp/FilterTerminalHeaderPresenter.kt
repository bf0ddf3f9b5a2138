/*
 * Loads the terminal filter header. request turns the params into a request body with
 * RequestBodyUtils, sends it to getTerminalHeader through startHttpTask, and routes the reply to
 * the view's refresh or error callbacks.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FilterTerminalBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class FilterTerminalHeaderPresenter @Inject constructor() : FilterTerminalHeaderContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getTerminalHeader(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<FilterTerminalBean>>() {
            // A reply that arrives but is not marked success goes to onRefreshFail with the whole
            // response. The mView null check drops the reply when no view is attached.
            override fun onSuccess(enity: BaseResponse<FilterTerminalBean>) {
                mView?.let {
                    if (enity.isSuccess) {
                        it.onRefreshSuccess(enity)
                    } else {
                        it.onRefreshFail(enity)
                    }
                }
            }

            // A transport failure carries only a message, so it is reported through onError rather
            // than the refresh callbacks.
            override fun onFailure(msg: String) {
                mView?.let {
                    it.onError(msg, false)
                }
            }
        })

    }
}
