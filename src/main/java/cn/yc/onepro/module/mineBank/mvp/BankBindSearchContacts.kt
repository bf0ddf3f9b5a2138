/*
 * Declares the branch-search contract: the presenter extends RxLoadPresenter with request and
 * loadMore, and the view receives BankBranchBean through BaseLoadView.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.BankBranchBean

/**
 * 描述：银行卡搜素填报
 */
interface BankBindSearchContacts {

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun loadMore(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseLoadView<BankBranchBean>

}
