/*
 * Declares the withdrawal contract: an abstract presenter with one request method per server call,
 * and a view interface with a success and a failure callback for most calls. The presenter is
 * typed to IView, so implementations call these callbacks directly on their view.
 */
package cn.yc.onepro.module.mainCash.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.bean.CashBean

import java.util.HashMap

/**
 * 提现契约类
 */
interface CashContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getBank(params: HashMap<String, String>)
        abstract fun getCashInfo(params: HashMap<String, String>)
        /**
         * IView has no callbacks of its own for this call. The result goes through the inherited
         * BaseView<String> refresh callbacks.
         */
        abstract fun commitCash(params: Map<String, String>)
        abstract fun getAgree(params: Map<String, String>)//获取协议
        abstract fun checkPayPsd(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<String> {

        fun onSuccessBank(entity: BaseResponse<List<BankListBean>>)
        fun onFailBank(entity: BaseResponse<List<BankListBean>>)

        fun onSuccessCashInfo(enity: BaseResponse<CashBean>)
        fun onFailCashInfo(enity: BaseResponse<CashBean>)

        fun onSuccessAgree(enity: BaseResponse<AgreementBean>)
        fun onFailAgree(enity: BaseResponse<AgreementBean>)

        /**
         * Receives the same params map that was sent, alongside the response.
         */
        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, params: HashMap<String, String>)
        fun onFailCheckPayPsd(entity: BaseResponse<Any>)
    }
}
