package cn.yc.onepro.module.activityCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ActivityCenterBean

/**
 * Contract for the activity list: a paged list of ActivityCenterBean.
 */
interface AcListContacts {
    interface IView : BaseMvp.BaseLoadView<List<ActivityCenterBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
