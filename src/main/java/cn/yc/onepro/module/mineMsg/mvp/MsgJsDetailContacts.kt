/*
 * Contract pairing a view that shows one MsgJsDetailBean with a presenter that requests it.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgJsDetailBean

interface MsgJsDetailContacts {
    interface IView : BaseMvp.BaseView<MsgJsDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
