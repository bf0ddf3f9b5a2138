/*
 * Sends mailbox parameters to the save endpoint and routes the outcome to the attached view.
 */
package cn.yc.onepro.module.mineMailboxManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MailboxAddPresenter @Inject constructor() : MailboxAddContacts.AbPresent() {
    override fun saveMailbox(params: HashMap<String, String>) {
        // The parameter map is turned into a request body by RequestBodyUtils before the call is
        // handed to startHttpTask with the callback below.
        startHttpTask(ApiServiceManager.createApiRequestService().saveMailbox(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // When mView is null the result is dropped, with no callback fired.
                mView?.run {
                    // A delivered response whose isSuccess is false still counts as a failure and
                    // goes to onRefreshFail.
                    if (response.isSuccess) onRefreshSuccess(response) else onRefreshFail(response)
                }
            }

            // Transport-level failures reach the view only as a message through onError.
            override fun onFailure(msg: String) {
                mView?.run {
                    onError(msg, true)
                }
            }
        })
    }
}
