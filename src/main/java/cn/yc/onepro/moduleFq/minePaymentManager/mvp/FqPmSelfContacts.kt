/*
 * Contract for a screen that shows one TeamDebtBean, reported through BaseView callbacks after a
 * single request call.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDebtBean

class FqPmSelfContacts {

    interface IView : BaseMvp.BaseView<TeamDebtBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
