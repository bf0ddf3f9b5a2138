/*
 * Defines the MVP contract for the paged order-number list. The view receives lists of
 * FqOrderNumBean, and the presenter offers a first-page request and a next-page loadMore.
 */
package cn.yc.onepro.moduleFq.homeResendBack.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqOrderNumBean

import java.util.HashMap

interface FqOrderNumContacts {
    interface IView : BaseMvp.BaseLoadView<List<FqOrderNumBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)
    }
}
