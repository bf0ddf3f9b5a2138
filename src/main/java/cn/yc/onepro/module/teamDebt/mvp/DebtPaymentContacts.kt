/*
 * Contract for the paged member payment list: the view gets TeamPaymentBean lists, and the
 * presenter offers request and loadMore.
 */
package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamPaymentBean

/**
 *  说明:成员缴款记录
 */
interface DebtPaymentContacts {


    interface IView : BaseMvp.BaseLoadView<List<TeamPaymentBean>>
    abstract class AbPresent: BaseMvp.RxLoadPresenter<IView>() {

        abstract fun loadMore(params:HashMap<String, String>)

        abstract fun request(params: HashMap<String, String>)
    }

}
