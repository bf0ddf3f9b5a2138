/*
 * Contract for the machine list screen: the view receives List<TransMachinesBean> through load
 * callbacks, and the presenter implements request and loadMore.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransMachinesBean

interface TransSelectContacts {

    interface IView : BaseMvp.BaseLoadView<List<TransMachinesBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>(){
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

    }

}
