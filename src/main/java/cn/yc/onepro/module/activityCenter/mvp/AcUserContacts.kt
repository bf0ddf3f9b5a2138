package cn.yc.onepro.module.activityCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AcUserBean

/**
 * Contract for the participants of one activity: a paged list of AcUserBean.
 */
interface AcUserContacts {
    interface IView : BaseMvp.BaseLoadView<List<AcUserBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
