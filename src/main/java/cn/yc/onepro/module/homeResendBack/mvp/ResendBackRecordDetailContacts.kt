/*
 * Defines the contract for the record detail screen. It has a paged list of TransRecordBottomBean
 * rows, a header fetched separately, and revoke and receive actions, each with its own success and
 * fail callback on the view.
 */
package cn.yc.onepro.module.homeResendBack.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ResendBackDetailHeaderBean
import cn.yc.onepro.bean.TransRecordBottomBean

import java.util.HashMap

interface ResendBackRecordDetailContacts {

    interface IView : BaseMvp.BaseLoadView<List<TransRecordBottomBean>> {
        /**
         * Called only for header responses; the paged rows arrive through the inherited refresh
         * and load callbacks.
         */
        fun onSuccess(entity: BaseResponse<ResendBackDetailHeaderBean>)
        fun onFail(entity: BaseResponse<ResendBackDetailHeaderBean>)

        /**
         * Each action reports back through its own pair of callbacks, so the view can react to
         * revoke and receive separately.
         */
        fun onSuccessRevoke(entity: BaseResponse<Any>)
        fun onFailRevoke(entity: BaseResponse<Any>)

        fun onSuccessReceive(entity: BaseResponse<Any>)
        fun onFailReceive(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

        abstract fun requestHeader(params: HashMap<String, String>)

        abstract fun revoke(params: HashMap<String, String>)

        abstract fun receive(params: HashMap<String, String>)
    }
}
