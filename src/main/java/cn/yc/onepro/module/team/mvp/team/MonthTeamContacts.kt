/*
 * Declares the contract for a paged TeamDetailBean list that also receives MonthBarBean bar data
 * through separate callbacks. The presenter offers a first-page request, a next-page loadMore and
 * getMonthBar.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.bean.TeamDetailBean

interface MonthTeamContacts{

    interface IView:BaseMvp.BaseLoadView<List<TeamDetailBean>>{

        fun onSuccessBar(entity:BaseResponse<List<MonthBarBean>>)

        fun onFailBar(entity: BaseResponse<List<MonthBarBean>>)

    }
    abstract class AbPresent:BaseMvp.RxLoadPresenter<IView>(){

        abstract fun getMonthBar(params:HashMap<String,String>)
        abstract fun request(params:HashMap<String,String>)

        abstract fun loadMore(params:HashMap<String,String>)
    }
}
