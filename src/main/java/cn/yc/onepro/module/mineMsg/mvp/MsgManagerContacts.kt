/*
 * Contract for message settings: the view receives one MsgManagerBean, and the presenter can load
 * the settings and send a switch change.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgManagerBean

interface MsgManagerContacts {
    interface IView : BaseMvp.BaseView<MsgManagerBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getMsgManager(params: HashMap<String, String>)
        abstract fun setSwitch(params: HashMap<String, String>)
    }

}
