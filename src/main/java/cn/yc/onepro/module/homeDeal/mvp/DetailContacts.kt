package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.DealDetailBean

import java.util.HashMap

/**
 * View and presenter contract for one record's detail. The three requests differ only in the
 * record kind they ask for: a deal or profit, a platform award, or a deduction.
 */
interface DetailContacts {
    interface IView : BaseMvp.BaseLoadView<DealDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun requestPlat(params: HashMap<String, String>)

        abstract fun requestDeduction(params: HashMap<String, String>)
    }
}
