/*
 * Contract for the service center screen: the view receives ServiceBean results and the presenter
 * takes request parameters.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ServiceBean

interface ServiceContacts {
    interface IView : BaseMvp.BaseView<ServiceBean> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
