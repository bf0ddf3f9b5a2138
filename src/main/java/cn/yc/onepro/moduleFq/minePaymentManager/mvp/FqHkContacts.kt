/*
 * Declares what a payment screen and its presenter exchange: the view receives the AlipayBean pay
 * result and the outcome of a password check, and the presenter exposes the three requests that
 * produce those results.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AlipayBean

interface FqHkContacts {

    interface IView : BaseMvp.BaseView<Any> {
        fun onSuccessPay(entity: BaseResponse<AlipayBean>)
        fun onFailPay(entity: BaseResponse<AlipayBean>)
        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, map: HashMap<String, String>)
        fun onFailCheckPayPsd(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun payYue(params: HashMap<String, String>)
        abstract fun checkPayPsd(params: HashMap<String, String>, map: HashMap<String, String>)
        abstract fun requestAlipay(params: HashMap<String, String>)
    }
}
