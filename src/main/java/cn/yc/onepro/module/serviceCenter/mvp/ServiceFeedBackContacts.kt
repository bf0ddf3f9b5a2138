/*
 * Contract for sending feedback: the view gets an untyped response and the presenter takes
 * parameters.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

interface ServiceFeedBackContacts {
    interface IView : BaseMvp.BaseView<Any> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
