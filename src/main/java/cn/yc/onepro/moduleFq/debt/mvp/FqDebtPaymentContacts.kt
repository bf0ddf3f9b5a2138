/*
 * Pairs a paged-list view of TeamPaymentBean with a presenter that must offer both a first-page
 * request and a follow-up loadMore.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamPaymentBean

import java.util.HashMap

interface FqDebtPaymentContacts {
    interface IView : BaseMvp.BaseLoadView<List<TeamPaymentBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String,String>)
        abstract fun loadMore(params: HashMap<String,String>)
    }
}
