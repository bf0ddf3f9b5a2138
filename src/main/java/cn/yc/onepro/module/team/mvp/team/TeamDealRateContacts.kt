/*
 * Pairs the deal-rate view, which gets a TeamDealRateBean through the base refresh callbacks plus
 * commit results, with a presenter offering two loads and two commits over string parameters.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDealRateBean

class TeamDealRateContacts {

    /**
     * Both commit methods of the presenter report here.
     */
    interface IView : BaseMvp.BaseView<TeamDealRateBean> {
        fun onSuccessCommit(entity: BaseResponse<Any>)
        fun onFailCommit(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun requestUp(params: HashMap<String, String>)
        abstract fun commitData(params: HashMap<String, String>)
        abstract fun commitDataSave(params: HashMap<String, String>)
    }
}
