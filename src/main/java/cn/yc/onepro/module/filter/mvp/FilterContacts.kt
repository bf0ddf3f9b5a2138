/*
 * Filter screen contract: the presenter loads FilterBean groups from string parameters, and the
 * view receives that list.
 */
package cn.yc.onepro.module.filter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FilterBean

import java.util.HashMap

interface FilterContacts {
    interface IView : BaseMvp.BaseView<List<FilterBean>>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getFilter(params: HashMap<String, String>)
    }

}
