/*
 * Defines a paging view for List<TransBrandBean>, plus onSuccess and onFail for a TlMgHintBean
 * response. The presenter declares request, requestWaitDeal and loadMore, each taking a HashMap of
 * string parameters.
 */
package cn.yc.onepro.module.homeTerminalManger.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TlMgHintBean
import cn.yc.onepro.bean.TransBrandBean

interface TlMgBrandContacts {
    interface IView : BaseMvp.BaseLoadView<List<TransBrandBean>> {
        fun onFail(entity: BaseResponse<TlMgHintBean>)
        fun onSuccess(entity: BaseResponse<TlMgHintBean>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun requestWaitDeal(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
