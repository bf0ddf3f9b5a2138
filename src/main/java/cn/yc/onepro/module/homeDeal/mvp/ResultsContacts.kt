/*
 * Defines the view and presenter contract for paged ResultsBean lists: a loading view plus refresh
 * and load-more presenter entry points.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ResultsBean

interface ResultsContacts {
    interface IView : BaseMvp.BaseLoadView<List<ResultsBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
