/*
 * Declares the view and presenter contract for one unpaged TeamDebtBean request, which
 * PmSelfPresenter implements.
 */
package cn.yc.onepro.module.minePaymentManager.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDebtBean

import java.util.HashMap

class PmSelfContacts{

    interface IView:BaseMvp.BaseView<TeamDebtBean>

    abstract class AbPresent: BaseMvp.RxPresenter<IView>() {

        abstract fun request(params: HashMap<String,String>)
    }
}
