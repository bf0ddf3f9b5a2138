/*
 * Contract for listing and deleting mailboxes: the view gets mailbox lists plus separate delete
 * outcomes, and the presenter fetches and deletes.
 */
package cn.yc.onepro.module.mineMailboxManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MailboxBean

interface MailboxListContacts {
    interface IView : BaseMvp.BaseView<List<MailboxBean>> {
        /**
         * Receives the same position given to deleteMail, carried unchanged through the request.
         */
        fun onSuccessDelete(entity: BaseResponse<Any>, position: Int)
        fun onFailDelete(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getMailboxList(params: HashMap<String, String>)
        abstract fun deleteMail(params: HashMap<String, String>, position: Int)
    }
}
