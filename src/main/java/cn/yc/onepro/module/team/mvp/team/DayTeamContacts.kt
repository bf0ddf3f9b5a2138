/*
 * Declares the contract for a paged MonthBarBean list that also shows a separate bar data set.
 * request loads the first page, loadMore loads the next page, and getMonthBar results reach the
 * view through onSuccessBar and onFailBar.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MonthBarBean

interface DayTeamContacts {
    interface IView: BaseMvp.BaseLoadView<List<MonthBarBean>>{
        fun onSuccessBar(entity:BaseResponse<List<MonthBarBean>>)
        fun onFailBar(entity:BaseResponse<List<MonthBarBean>>)
    }

    abstract class AbPresent:BaseMvp.RxLoadPresenter<IView>(){
        abstract fun request(params:HashMap<String,String>)
        abstract fun loadMore(params:HashMap<String,String>)
        abstract fun getMonthBar(params:HashMap<String,String>)
    }
}
