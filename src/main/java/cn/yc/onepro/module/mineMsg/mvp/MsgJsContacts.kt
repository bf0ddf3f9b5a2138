/*
 * Contract for a paged MsgJsBean list: the view takes list loads, and the presenter offers a
 * first-page request and loadMore.
 */
package cn.yc.onepro.module.mineMsg.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MsgJsBean

interface MsgJsContacts {
    interface IView : BaseMvp.BaseLoadView<List<MsgJsBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }

}
