/*
 * Declares the contract for one screen: the presenter loads an FqHxBean through request and
 * submits values through commit, and the view receives both outcomes.
 */
package cn.yc.onepro.moduleFq.debtHx.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqHxBean

/**
 * Define
 *  : 计划回款当前回款 执行回款
 */

interface FqDebtHxContacts {
    interface IView : BaseMvp.BaseView<FqHxBean> {
        fun onFailCommit(entity: BaseResponse<Any?>)
        fun onSuccessCommit(entity: BaseResponse<Any?>)
    }
    abstract class AbPresent: BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String?>)
        abstract fun commit(params: HashMap<String, Any?>)
    }
}
