package cn.yc.onepro.module.mineDeducted.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.DealDetailBean

import java.util.HashMap

/**
 * Detail of one deduction record, answered in one response through the refresh callbacks.
 */
interface DeductedDetailContacts {
    interface IView : BaseMvp.BaseLoadView<DealDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
