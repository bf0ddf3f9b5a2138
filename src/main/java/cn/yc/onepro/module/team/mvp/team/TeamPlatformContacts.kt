/*
 * Defines the team-platform contract: the view receives a list of TeamPlatformBean through the
 * base refresh callbacks and untyped commit results through its own pair, while the presenter
 * offers one load and one commit.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamPlatformBean

class TeamPlatformContacts {

    interface IView : BaseMvp.BaseView<List<TeamPlatformBean>> {
        fun onSuccessCommit(entity: BaseResponse<Any>)
        fun onFailCommit(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun commitData(params: HashMap<String, String>)

    }
}
