/*
 * Contract for a record detail screen: the view receives a paged list of bottom items plus header,
 * revoke and receive results, each as its own success and failure pair.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransRecordBottomBean
import cn.yc.onepro.bean.TransRecordHeaderBean

interface TransRecordDetailContacts {

    /**
     * Header, revoke and receive each get distinct callbacks, so their replies never mix with the
     * list's refresh and load ones.
     */
    interface IView : BaseMvp.BaseLoadView<List<TransRecordBottomBean>> {
        fun onSuccess(entity: BaseResponse<TransRecordHeaderBean>)

        fun onFail(entity: BaseResponse<TransRecordHeaderBean>)

        fun onSuccessRevoke(entity: BaseResponse<Any>)

        fun onFailRevoke(entity: BaseResponse<Any>)

        fun onSuccessReceive(entity: BaseResponse<Any>)

        fun onFailReceive(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        //获取记录详情头部
        abstract fun requestHeader(params: HashMap<String, String>)

        //撤销终端
        abstract fun revoke(params: HashMap<String, String>)

        /**
         * Reported through onSuccessReceive or onFailReceive.
         */
        abstract fun receive(params: HashMap<String, String>)

        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)
    }
}
