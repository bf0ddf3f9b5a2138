/*
 * Contract for the paged transfer-record screen: its view takes List<TransRecordBean> replies, and
 * its presenter must provide a first-page request and loadMore.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransRecordBean

interface TlmgRecordContacts {
    interface IView:BaseMvp.BaseLoadView<List<TransRecordBean>>
    abstract class AbPresent: BaseMvp.RxLoadPresenter<IView>(){
        abstract fun request(params: HashMap<String, String>)
        abstract  fun loadMore(params: HashMap<String, String>)
    }
}
