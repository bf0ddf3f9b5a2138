/*
 * Defines the team-self screen contract: the view receives a list of TeamSelfBean through the base
 * refresh callbacks, and commit results carry a String body plus an Int type matching commitData's
 * type parameter.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamSelfBean

class TeamSelfContacts {

    interface IView : BaseMvp.BaseView<List<TeamSelfBean>> {
        fun onSuccessCommit(entity: BaseResponse<String>, type: Int)
        fun onFailCommit(entity: BaseResponse<String>, type: Int)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun commitData(params: HashMap<String, String>, type: Int)

    }
}
