/*
 * Contract for a paged list of TransRecordBean: a load view with a presenter offering refresh and
 * load more.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransRecordBean

interface TransRecordContacts {

    interface IView : BaseMvp.BaseLoadView<List<TransRecordBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

    }
}
