/*
 * Contract for a paged counteract record list: the view gets TeamCounteractBean lists, and the
 * presenter offers request and loadMore.
 */
package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamCounteractBean

interface DebtCounteractContacts {

    interface IView : BaseMvp.BaseLoadView<List<TeamCounteractBean>>
    abstract class AbPresent: BaseMvp.RxLoadPresenter<IView>() {

        abstract fun loadMore(params:HashMap<String, String>)

        abstract fun request(params: HashMap<String, String>)
    }

}
