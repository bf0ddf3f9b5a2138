package cn.yc.onepro.module.mineDeducted.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.bean.WalletDetailBean

import java.util.HashMap

/**
 * Contract of the user's deduction screen: the paged deduction list, the explanation text, and
 * paying the outstanding amount by Alipay or by balance after a pay-password check.
 */
interface DeductedContacts {

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

        abstract fun requestQues(params: HashMap<String, String>)

        abstract fun requestAlipay(params: HashMap<String, String>)

        abstract fun payYue(params: HashMap<String, String>)

        /**
         * Only params is sent; map comes back unchanged in onSuccessCheckPayPsd for payYue.
         */
        abstract fun checkPayPsd(params: HashMap<String, String>, map: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseLoadView<WalletDetailBean> {

        fun onSuccessQues(entity: BaseResponse<String>)

        fun onFailQues(entity: BaseResponse<String>)

        fun onSuccessPay(entity: BaseResponse<AlipayBean>)

        fun onFailPay(entity: BaseResponse<AlipayBean>)

        fun onSuccessYuePay(entity: BaseResponse<Any>)

        fun onFailYuePay(entity: BaseResponse<Any>)

        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, map: HashMap<String, String>)

        fun onFailCheckPayPsd(entity: BaseResponse<Any>)
    }
}
