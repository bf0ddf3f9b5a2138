/*
 * Declares the pay screen's MVP contract: a view receiving check results as success or failure
 * callbacks, and a presenter base taking string parameter maps.
 */
package cn.yc.onepro.module.minePay.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import java.util.HashMap

interface PayContacts {

    interface IView : BaseMvp.BaseView<Any> {
        fun onSuccessCheck(entity: BaseResponse<Any>)
        fun onFailCheck(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun setPay(params: HashMap<String, String>)
        abstract fun checkPay(params: HashMap<String, String>)
    }
}
