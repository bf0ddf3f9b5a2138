/*
 * Pairs a view whose results are List<WaitBean> responses with an abstract presenter that requests
 * using string parameters.
 */
package cn.yc.onepro.module.homeWait.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.WaitBean

interface WaitContacts {

    interface IView : BaseMvp.BaseView<List<WaitBean>> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<WaitContacts.IView>() {
        abstract fun request(params: HashMap<String, String>)
    }

}
