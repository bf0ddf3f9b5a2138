/*
 * Contract for submitting a terminal recall: the presenter's commitData sends parameters, and the
 * view receives an untyped result.
 */
package cn.yc.onepro.module.terRecall.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

class TerminalContacts {
    interface IView : BaseMvp.BaseView<Any>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun commitData(params: HashMap<String, String>)
    }

}
