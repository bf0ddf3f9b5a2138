/*
 * Declares the contract for looking up a bank by code: one presenter query, with a view that
 * receives BankListBean.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.BankListBean

interface BankAddContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun queryBankByCode(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<BankListBean>

}
