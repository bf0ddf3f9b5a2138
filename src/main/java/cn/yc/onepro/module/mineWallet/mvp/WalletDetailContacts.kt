/*
 * Declares the paged wallet detail contract: request loads the first page and loadMore the
 * following ones, on load-aware view and presenter bases.
 */
package cn.yc.onepro.module.mineWallet.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.WalletDetailBean

interface WalletDetailContacts{
    interface IView : BaseMvp.BaseLoadView<WalletDetailBean> {

    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {

        abstract fun request(params: java.util.HashMap<String, String>)
        abstract fun loadMore(params: java.util.HashMap<String, String>)
    }
}
