/*
 * Contract for loading help categories: the view receives a list whose ServiceHelpBean elements
 * may be null.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ServiceHelpBean

interface ServiceHelpCateContacts {
    interface IView : BaseMvp.BaseView<List<ServiceHelpBean?>> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
