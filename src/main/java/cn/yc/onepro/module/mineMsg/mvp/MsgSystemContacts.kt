/*
 * Contract for the system message list: the view takes lists of MsgSystemBean, and the presenter
 * must refresh, load further pages and mark messages read.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgSystemBean

import java.util.HashMap

interface MsgSystemContacts {
    interface IView : BaseMvp.BaseLoadView<List<MsgSystemBean>> {

    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun setRead(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
