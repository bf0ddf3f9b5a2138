package cn.yc.onepro.module.activityCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AcDetailBean

/**
 * Contract for the activity progress of one terminal: a paged list of AcDetailBean.
 */
interface AcDetailContacts {
    interface IView : BaseMvp.BaseLoadView<List<AcDetailBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
