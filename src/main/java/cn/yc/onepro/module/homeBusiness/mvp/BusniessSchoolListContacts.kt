/*
 * Contract for the business school article list: the view receives lists of BusinessSchoolBean
 * through the load callbacks, and the presenter takes request and loadMore parameter maps.
 */
package cn.yc.onepro.module.homeBusiness.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.BusinessSchoolBean

import java.util.HashMap

interface BusniessSchoolListContacts {
    interface IView : BaseMvp.BaseLoadView<List<BusinessSchoolBean>> {
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
