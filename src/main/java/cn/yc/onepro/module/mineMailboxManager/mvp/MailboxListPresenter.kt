/*
 * Fetches the mailbox list and deletes mailboxes through the API service, turning each response
 * into view callbacks. Fetch results go to the view's refresh callbacks. Delete results go to the
 * delete-specific ones, along with the caller's row position.
 */
package cn.yc.onepro.module.mineMailboxManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class MailboxListPresenter @Inject constructor() : MailboxListContacts.AbPresent() {
    override fun getMailboxList(
        params: HashMap<String, String>
    ) {
        startHttpTask(ApiServiceManager.createApiRequestService().getMailbox(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<MailboxBean>>>() {
            override fun onSuccess(response: BaseResponse<List<MailboxBean>>) {
                mView?.run {
                    // Server responses flagged unsuccessful go to onRefreshFail rather than
                    // onError, which only handles transport failures.
                    if (response.isSuccess) onRefreshSuccess(response) else onRefreshFail(response)
                }
            }

            override fun onFailure(msg: String) {
                mView?.run {
                    onError(msg, true)
                }
            }
        })
    }

    override fun deleteMail(params: HashMap<String, String>, position: Int) {
        // The position is never sent to the server; the callback captures it so the view learns
        // which row the finished request was for.
        startHttpTask(ApiServiceManager.createApiRequestService().deleteMailbox(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                mView?.run {
                    // Only a successful delete passes the position back; onFailDelete gets the
                    // response alone.
                    if (response.isSuccess) onSuccessDelete(response, position) else onFailDelete(response)
                }
            }

            override fun onFailure(msg: String) {
                mView?.run {
                    onError(msg, true)
                }
            }
        })
    }
}
