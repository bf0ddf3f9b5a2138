/*
 * Pairs a single-result view of FqRepayDetailBean with a presenter that fetches it through one
 * request call.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqRepayDetailBean

import java.util.HashMap

interface FqRePaymentDetailContacts {
    interface IView : BaseMvp.BaseView<FqRepayDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
