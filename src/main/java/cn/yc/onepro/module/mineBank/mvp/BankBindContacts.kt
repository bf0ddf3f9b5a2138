/*
 * Declares the card-binding contract. The presenter has four requests, and the view has a success
 * and fail pair for each. The bind result uses the inherited BaseView callbacks.
 */
package cn.yc.onepro.module.mineBank.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AgreementBean

interface BankBindContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun bindBank(params: HashMap<String, String>)
        abstract fun getDataSource(params: HashMap<String, String>)
        /**
         * getCode and getAgree accept any read-only Map, while the other two require a HashMap.
         */
        abstract fun getCode(params: Map<String, String>)
        abstract fun getAgree(params: Map<String, String>)
    }

    /**
     * Typed as Any because the bind reply carries no typed payload.
     */
    interface IView : BaseMvp.BaseView<Any> {
        fun onSuccessDataSource(entity: BaseResponse<String>)
        fun onFailDataSource(entity: BaseResponse<String>)
        fun onSuccessCode(enity: BaseResponse<Any>)
        fun onFailCode(enity: BaseResponse<Any>)
        fun onSuccessAgree(enity: BaseResponse<AgreementBean>)
        fun onFailAgree(enity: BaseResponse<AgreementBean>)
    }
}
