/*
 * Contract pairing an untyped-response view with a presenter that saves a mailbox from string
 * parameters.
 */
package cn.yc.onepro.module.mineMailboxManager.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

interface MailboxAddContacts {
    interface IView : BaseMvp.BaseView<Any>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun saveMailbox(params: HashMap<String, String>)
    }
}
