/*
 * Contract pairing a view that receives one MsgBean with a presenter that requests the message
 * count.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgBean

interface MsgContacts {
    interface IView : BaseMvp.BaseView<MsgBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getMsgCount(params: HashMap<String, String>)
    }
}
