/*
 * Declares the view and presenter contract for a single, unpaged refresh of TransRecordMainBean
 * items.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransRecordMainBean

import java.util.HashMap

interface ResendBackRecordTopContacts {
    interface IView : BaseMvp.BaseView<List<TransRecordMainBean>> {
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
