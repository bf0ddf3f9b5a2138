/*
 * Contract for the tabulate screen: the view takes one TransTabulateBean through base callbacks
 * plus success and fail callbacks for an AgreementBean, and the presenter implements request and
 * getAgree.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.TransTabulateBean

interface TransTabulateContacts {

    interface IView : BaseMvp.BaseView<TransTabulateBean> {
        fun onSuccessAgree(entity: BaseResponse<AgreementBean>)
        fun onFailAgree(entity: BaseResponse<AgreementBean>)

    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun getAgree(params: Map<String, String>)

    }
}
