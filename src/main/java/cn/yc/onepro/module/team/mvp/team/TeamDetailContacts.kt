/*
 * Defines the team-detail screen contract: the view takes a TeamDetailBean through the base
 * refresh callbacks and a brand list through its own pair.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamBrandBean
import cn.yc.onepro.bean.TeamDetailBean

interface TeamDetailContacts {

    interface IView : BaseMvp.BaseView<TeamDetailBean> {
        /**
         * type is handed back from getBrand; the failure callback omits it.
         */
        fun onSuccessBrand(entity: BaseResponse<List<TeamBrandBean>>, type: Int)
        fun onFailBrand(entity: BaseResponse<List<TeamBrandBean>>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun getBrand(params: HashMap<String, String>, type: Int)
    }
}
