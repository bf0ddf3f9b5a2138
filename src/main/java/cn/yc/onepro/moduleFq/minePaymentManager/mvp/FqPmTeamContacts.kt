/*
 * Contract for a paged team list. The view is a BaseLoadView of PmTeamBean with extra callbacks
 * for a TeamDebtBean header, and the presenter offers separate calls for the header, the first
 * page and the pages after it.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.PmTeamBean
import cn.yc.onepro.bean.TeamDebtBean

interface FqPmTeamContacts {

    interface IView : BaseMvp.BaseLoadView<PmTeamBean> {
        fun onSucceedHeader(entity: BaseResponse<TeamDebtBean>)
        fun onFailHeader(entity: BaseResponse<TeamDebtBean>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun getHeader(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
