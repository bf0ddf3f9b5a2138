package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamRePaymentBean

/**
 * Describe: 小组还款 还款记录界面
 */
interface DebtRePaymentContacts {
    //  view继承
    interface IView : BaseMvp.BaseLoadView<List<TeamRePaymentBean>>

    //  present继承
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        // 上拉加载更多
        abstract fun loadMore(params:HashMap<String,String>)
        // 下拉刷新
        abstract fun request(params:HashMap<String,String>)
    }
}
