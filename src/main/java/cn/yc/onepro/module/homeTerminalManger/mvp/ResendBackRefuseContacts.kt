/*
 * Defines the view for a single non-paged call with an untyped Any result, and a presenter with
 * one request.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

interface ResendBackRefuseContacts {
    interface IView : BaseMvp.BaseView<Any> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
