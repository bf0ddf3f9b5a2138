/*
 * Pairs a single-result view of FqPaymentDetailBean with a presenter that fetches it through one
 * request call.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqPaymentDetailBean

import java.util.HashMap

interface FqDebtPaymentDetailContacts {
    interface IView : BaseMvp.BaseView<FqPaymentDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
