/*
 * Declares the view and presenter contract for the advanced-search deal summary, which is loaded
 * in one request without paging.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FilterDealBean

import java.util.HashMap

/**
 * 高级搜索-交易-顶部信息统计
 */
interface FilterDealHeaderContacts {

    interface IView : BaseMvp.BaseView<List<FilterDealBean>>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
