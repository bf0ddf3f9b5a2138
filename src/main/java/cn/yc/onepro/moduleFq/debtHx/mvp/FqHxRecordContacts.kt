/*
 * Declares the paged record list contract: request fetches the first page and loadMore fetches
 * later pages, with FqOrderNumBean items shown through the load-aware base view.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqOrderNumBean

/**
 * Define
 *  : 回款记录
 */

interface FqHxRecordContacts {
    interface IView : BaseMvp.BaseLoadView<List<FqOrderNumBean>>
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String?>)
        abstract fun loadMore(params: HashMap<String, String?>)
    }
}
