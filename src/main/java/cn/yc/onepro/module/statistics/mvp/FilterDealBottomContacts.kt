/*
 * Declares the view and presenter contract for the paged deal list in advanced search: request
 * loads the first page and loadMore appends later ones.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FilterDealBottomBean

import java.util.ArrayList
import java.util.HashMap

/**
 * 高级搜索-交易-中间部分
 */
interface FilterDealBottomContacts {

    interface IView : BaseMvp.BaseLoadView<ArrayList<FilterDealBottomBean>>
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
