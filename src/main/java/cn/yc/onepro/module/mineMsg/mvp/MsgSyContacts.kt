/*
 * Contract with the same shape as MsgJsContacts: a paged MsgJsBean list view and a presenter with
 * request and loadMore.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgJsBean

interface MsgSyContacts {
    interface IView : BaseMvp.BaseLoadView<List<MsgJsBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }

}
