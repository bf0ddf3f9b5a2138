/*
 * Declares the contract between a screen and its presenter for a paged list of wallet-detail
 * records, plus a question lookup, an Alipay order request, a balance payment and a pay-password
 * check. The presenter binds to IView through RxLoadPresenter. Each request method is answered on
 * the view by a success or failure callback, chosen from the response's success flag.
 */
package cn.yc.onepro.moduleFq.mineDeducted.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.bean.WalletDetailBean

import java.util.HashMap

/*
 * +--------------------------------------------------------------------------------------+
 * |
 * |     The contacts about FqDeductedContacts IView  and Presenter .
 * |
 * +--------------------------------------------------------------------------------------+
 */
interface FqDeductedContacts {

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

        abstract fun requestQues(params: HashMap<String, String>)

        abstract fun requestAlipay(params: HashMap<String, String>)

        abstract fun payYue(params: HashMap<String, String>)

        /**
         * Only params is sent to the server; map is carried along and handed back to the view
         * unchanged on success.
         */
        abstract fun checkPayPsd(params: HashMap<String, String>, map: HashMap<String, String>)
    }

    /**
     * Results of request and loadMore come back through the base view's refresh and load
     * callbacks, typed by WalletDetailBean.
     */
    interface IView : BaseMvp.BaseLoadView<WalletDetailBean> {

        fun onSuccessQues(entity: BaseResponse<String>)

        fun onFailQues(entity: BaseResponse<String>)

        fun onSuccessPay(entity: BaseResponse<AlipayBean>)

        fun onFailPay(entity: BaseResponse<AlipayBean>)


        fun onSuccessYuePay(entity: BaseResponse<Any>)

        fun onFailYuePay(entity: BaseResponse<Any>)


        /**
         * map is the same second map that was passed to checkPayPsd.
         */
        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, map: HashMap<String, String>)

        fun onFailCheckPayPsd(entity: BaseResponse<Any>)
    }

}
