/*
 * Defines the team debt contract. Besides the refresh results for TeamDebtBean, the view gets
 * separate success and failure callbacks for the pay-password check and for the commit, and the
 * presenter declares the three matching request methods.
 */
package cn.yc.onepro.moduleFq.debt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDebtBean

import java.util.HashMap

class FqTeamDebtContacts {
    interface IView : BaseMvp.BaseView<TeamDebtBean> {
       fun onFailCheckPayPsd(entity: BaseResponse<Any>)
        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>)

        fun onFailCommit(entity: BaseResponse<Any>)
        fun onSuccessCommit(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun checkPayPsd(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
        abstract fun commitData(params: HashMap<String, String>)
    }
}
