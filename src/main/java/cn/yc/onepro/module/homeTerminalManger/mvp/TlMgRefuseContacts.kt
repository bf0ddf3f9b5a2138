/*
 * Contract for a one-shot request whose view receives an untyped (Any) response, with no paging.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

interface TlMgRefuseContacts {
    interface IView:BaseMvp.BaseView<Any>
    abstract class AbPresent: BaseMvp.RxPresenter<IView>(){
        abstract fun request(params: HashMap<String, String>)
    }

}
