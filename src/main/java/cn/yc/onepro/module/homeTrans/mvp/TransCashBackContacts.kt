/*
 * Declares the contract for loading cash-back data as TransCashBackBean and submitting an update,
 * which is reported through onSuccessUpdate or onFailUpdate.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransCashBackBean

interface TransCashBackContacts {
    interface IView : BaseMvp.BaseView<TransCashBackBean> {
        fun onFailUpdate(entity: BaseResponse<Any>)
        fun onSuccessUpdate(entity: BaseResponse<Any>)

    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun update(params: HashMap<String, String>)
    }
}
