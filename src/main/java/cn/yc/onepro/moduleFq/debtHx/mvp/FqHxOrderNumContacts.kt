/*
 * Declares a paged list contract for FqOrderNumBean items: request loads the first page and
 * loadMore loads later ones.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqOrderNumBean

/**
 * Define
 *  : 选择订单号
 */

interface FqHxOrderNumContacts {
    interface IView : BaseMvp.BaseLoadView<List<FqOrderNumBean>>
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String?>)
        abstract fun loadMore(params: HashMap<String, String?>)
    }
}
