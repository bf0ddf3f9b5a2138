/*
 * Contract for a counteract detail screen: the list half is paged like the record list, and
 * requestHeader separately fetches a TeamCounteracDetailHeaderBean for the top section.
 */
package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamCounteracDetailBottomBean
import cn.yc.onepro.bean.TeamCounteracDetailHeaderBean

interface DebtCounteractDetailContacts {

    interface IView : BaseMvp.BaseLoadView<List<TeamCounteracDetailBottomBean>>{
        /**
         * Header results come back through onSuccess and onFail, apart from the list callbacks.
         */
        fun onSuccess(entity:BaseResponse<TeamCounteracDetailHeaderBean>)
        fun onFail(entity:BaseResponse<TeamCounteracDetailHeaderBean>)
    }

    abstract class AbPresent: BaseMvp.RxLoadPresenter<IView>() {

        abstract fun loadMore(params:HashMap<String, String>)

        abstract fun request(params: HashMap<String, String>)

        abstract fun requestHeader(params: HashMap<String, String>)
    }

}
