/*
 * Links the received resend-back list view to a paging presenter: the view gets
 * List<ResendBackBean> results, and the presenter offers a first-page request and loadMore.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ResendBackBean

interface ResendBackRecordReceiveContacts {
    interface IView : BaseMvp.BaseLoadView<List<ResendBackBean>> {
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
