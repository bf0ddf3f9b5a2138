/*
 * Contract for a screen receiving a list of TeamSelfBean, loaded by one request call taking a
 * params map.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamSelfBean

class MineSelfContacts {
    interface IView : BaseMvp.BaseView<List<TeamSelfBean>>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
