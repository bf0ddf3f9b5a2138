/*
 * Defines the contract between a view that shows a paged RsDayDetailBean list and its presenter.
 * The view takes pages through the inherited load callbacks and also takes mailbox and export
 * results. The presenter exposes refresh, next-page, mailbox and export requests, each built from
 * a string map.
 */
package cn.yc.onepro.module.homeDeal.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.bean.RsDayDetailBean

interface DayDealOrProfitContacts {
    interface IView : BaseMvp.BaseLoadView<RsDayDetailBean> {
        fun onSuccessMail(entity: BaseResponse<List<MailboxBean>>)

        fun onFailMail(entity: BaseResponse<List<MailboxBean>>)

        fun onSuccessExport(entity: BaseResponse<Any>)

        fun onFailExport(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

        abstract fun getMailList(params: HashMap<String, String>)

        abstract fun export(params: HashMap<String, String>)
    }
}
