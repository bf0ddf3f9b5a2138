/*
 * Declares the deal-rate contract: a DealRateBean view extended with success and failure callbacks
 * for pay-password checking and data submission, and a presenter with matching request,
 * checkPayPsd and commitData methods. Unlike the other contracts here, it is a class rather than
 * an interface.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.DealRateBean

import java.util.HashMap

class DealRateContacts {

    interface IView : BaseMvp.BaseView<DealRateBean>{
        /**校验支付密码成功*/
        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>)
        /**校验支付密码失败*/
        fun onFailCheckPayPsd(entity: BaseResponse<Any>)
        /**提交数据成功*/
        fun onSuccessCommit(entity: BaseResponse<Any>)
        /**提交数据失败*/
        fun onFailCommit(entity: BaseResponse<Any>)

    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun checkPayPsd(params: HashMap<String, String>)
        abstract fun commitData(params: HashMap<String, String>)
    }
}
