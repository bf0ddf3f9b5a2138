package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.RsMonthDetailBean

/**
 * View and presenter contract for the month deal list: the month summary and its day rows arrive
 * together in one RsMonthDetailBean.
 */
interface MonthDealContacts {
    interface IView : BaseMvp.BaseLoadView<RsMonthDetailBean>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        /**
         * Every call takes its request fields as a string map.
         */
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)
    }
}
