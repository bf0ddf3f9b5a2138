/*
 * Submits a terminal recall with a single commitTerminalRecall call built from the caller's
 * parameters. It keeps no paging state and reports to the view's refresh callbacks.
 */
package cn.yc.onepro.module.terRecall.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Description：提交终端召回
 */
class TerminalPresenter @Inject constructor() : TerminalContacts.AbPresent() {

    override fun commitData(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager
                .createApiRequestService()
                .commitTerminalRecall(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (null != mView) {
                            // A response with isSuccess false goes to onRefreshFail, not onError,
                            // which only receives the onFailure message.
                            if (enity.isSuccess) {
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        // Unlike the list presenters, which pass false, this passes true as
                        // onError's second argument.
                        if (null != mView) mView.onError(msg, true)
                    }

                })
    }
}
