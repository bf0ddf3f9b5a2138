/*
 * Declares a single-fetch contract where request loads one FqRepayDetailBean and the view receives
 * it through the base refresh callbacks.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqRepayDetailBean

/**
 * Define
 *  : 回款记录 明细
 */

interface FqHxRecordDetailContacts {
    interface IView : BaseMvp.BaseView<FqRepayDetailBean>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String?>)
    }
}
