/*
 * Defines the contract for a month-by-day screen that pages through MonthDayBean items and also
 * loads a separate bar dataset of MonthBarBean. List results use the refresh and load callbacks
 * inherited from BaseMvp.BaseLoadView.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.bean.MonthDayBean

interface MonthDayContacts {
    /**
     * request starts the list at page 1 and loadMore continues from the current page, so request
     * must run before loadMore.
     */
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun getMonthBar(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }

    /**
     * The bar callbacks carry the same MonthBarBean list type as MonthContacts, although the list
     * items here are MonthDayBean.
     */
    interface IView : BaseMvp.BaseLoadView<List<MonthDayBean>> {

        /**
         * 成功
         */
        fun onSuccessBar(entity: BaseResponse<List<MonthBarBean>>)

        /**
         * 失败
         */
        fun onFailBar(entity: BaseResponse<List<MonthBarBean>>)

    }
}
