/*
 * Contract for the deal-rate screen. Two requests, request and requestUp, both deliver a single
 * TeamDealRateBean to the same view callbacks.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDealRateBean

class MyDealRateContacts {
    interface IView : BaseMvp.BaseView<TeamDealRateBean>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request( params: HashMap<String, String>)
        abstract fun requestUp( params: HashMap<String, String>)

    }
}
