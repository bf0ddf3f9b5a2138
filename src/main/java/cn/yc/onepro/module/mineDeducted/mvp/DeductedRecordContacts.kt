package cn.yc.onepro.module.mineDeducted.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.DeductedRecordBean

import java.util.HashMap

/**
 * Paged list of the user's deduction records: request loads page 1, loadMore the next page.
 */
interface DeductedRecordContacts {
    interface IView : BaseMvp.BaseLoadView<MutableList<DeductedRecordBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)
    }
}
