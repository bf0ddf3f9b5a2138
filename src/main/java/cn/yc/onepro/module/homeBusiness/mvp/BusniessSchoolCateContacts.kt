/*
 * Pairs the category view, which receives a list of categories, with a presenter that requests
 * them from a parameter map.
 */
package cn.yc.onepro.module.homeBusiness.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.BusinessSchoolCateBean

interface BusniessSchoolCateContacts {
    interface IView : BaseMvp.BaseView<List<BusinessSchoolCateBean>> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
