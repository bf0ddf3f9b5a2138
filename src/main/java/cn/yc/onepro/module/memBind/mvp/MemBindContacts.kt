/*
 * Declares the contract between the member-binding screen and its presenter. Three requests each
 * take a string parameter map. Rate results come back through the base view callbacks, while
 * member info and commit each report to a pair of success and failure methods.
 */
package cn.yc.onepro.module.memBind.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.BindMemBean
import cn.yc.onepro.bean.DealRateBean

interface MemBindContacts {
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        /**
         * 获取绑定费率
         */
        abstract fun request(params: HashMap<String, String>)

        /**
         * 获取会员信息
         */
        abstract fun getMemBindCache(params: HashMap<String, String>)

        abstract fun commit(params: HashMap<String, String>)
    }

    /**
     * DealRateBean is the base view's data type, so rate results arrive through the inherited
     * refresh callbacks.
     */
    interface IView : BaseMvp.BaseView<DealRateBean> {
        /**
         * 会员信息
         */
        fun onSuccessCashInfo(enity: BaseResponse<BindMemBean>)

        fun onFailCashInfo(enity: BaseResponse<BindMemBean>)

        fun onSuccessCommit(enity: BaseResponse<Any>)

        fun onFailCommit(enity: BaseResponse<Any>)
    }
}
