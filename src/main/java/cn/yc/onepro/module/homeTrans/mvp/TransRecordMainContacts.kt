/*
 * Contract for a one-shot list of TransRecordMainBean, with no paging or load more.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransRecordMainBean

interface TransRecordMainContacts {

    interface IView : BaseMvp.BaseView<List<TransRecordMainBean>>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)
    }
}
