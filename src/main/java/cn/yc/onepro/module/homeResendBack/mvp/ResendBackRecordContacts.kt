/*
 * Defines the contract for the resend-back record list: a loading view for lists of ResendBackBean
 * and a presenter that fetches the first page and later pages.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ResendBackBean

import java.util.HashMap

interface ResendBackRecordContacts {

    interface IView:BaseMvp.BaseLoadView<List<ResendBackBean>>

    abstract class AbPresent :BaseMvp.RxLoadPresenter<IView>(){
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)
    }
}
