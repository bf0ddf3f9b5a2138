/*
 * Defines the contract for resend-back submission: a view that takes untyped responses and a
 * presenter with two submit calls.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

import java.util.HashMap

interface ResendBackContacts {

    interface IView:BaseMvp.BaseView<Any>

    abstract class AbPresent :BaseMvp.RxPresenter<IView>(){
        abstract fun commit(params: HashMap<String, String>)

        abstract fun commitFq(params: HashMap<String, String>)
    }
}
