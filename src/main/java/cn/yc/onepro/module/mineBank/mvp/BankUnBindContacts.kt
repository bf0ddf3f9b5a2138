/*
 * Declares the contract for unbinding a bank: one presenter method taking request parameters, and
 * a view given an untyped result.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

import java.util.HashMap

interface BankUnBindContacts {

    //加载数据
    interface IView  : BaseMvp.BaseView<Any>

    //业务
    abstract class AbPresent : BaseMvp.RxPresenter<IView>(){
        abstract fun unBindBank(params:HashMap<String,String>)
    }
}
