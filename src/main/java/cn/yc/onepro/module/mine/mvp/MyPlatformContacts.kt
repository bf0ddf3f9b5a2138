/*
 * Contract for a screen showing a list of TeamPlatformBean, loaded by one request call taking a
 * params map.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamPlatformBean

class MyPlatformContacts {
    interface IView : BaseMvp.BaseView<List<TeamPlatformBean>>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request( params: HashMap<String, String>)
    }
}
