/*
 * Declares the wallet day contract: a view fed WalletDayBean results and a presenter that takes
 * request parameters.
 */
package cn.yc.onepro.module.mineWallet.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.WalletDayBean

interface WalletDayContacts{
    interface IView : BaseMvp.BaseView<WalletDayBean> {

    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun request(params: java.util.HashMap<String, String>)
    }
}
