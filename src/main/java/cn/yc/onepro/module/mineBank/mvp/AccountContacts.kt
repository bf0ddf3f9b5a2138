/*
 * Declares the account contract: the presenter runs two queries, and the view gets AccountBean
 * results through the base callbacks and MoneyBean results through the Kf pair.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AccountBean
import cn.yc.onepro.bean.MoneyBean

/**
 * 描述：账户资金和智能时代
 */
interface AccountContacts {
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun queryAccountInfo(params: HashMap<String, String>)
        abstract fun queryMoneyInfo(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<AccountBean> {
        /**
         * Called for MoneyBean replies only; AccountBean replies use the inherited refresh
         * callbacks.
         */
        fun onSuccessKf(entity: BaseResponse<MoneyBean>)
        fun onFailKf(entity: BaseResponse<MoneyBean>)
    }
}
