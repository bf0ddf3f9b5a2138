/*
 * Contract for choosing terminals to recall: the view gets paged List<TransMachinesBean> results
 * plus offset details as TeamDebtBean, and the presenter adds requestCounteract beside the paged
 * request and loadMore.
 */
package cn.yc.onepro.module.terRecall.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TransMachinesBean

/**
 * 终端选择
 */
interface TerminalSelectContacts {
    interface IView : BaseMvp.BaseLoadView<List<TransMachinesBean>> {
        fun onSuccess(entity: BaseResponse<TeamDebtBean>)// 抵消信息
        fun onFail(entity: BaseResponse<TeamDebtBean>)// 抵消信息
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
        abstract fun requestCounteract(params: HashMap<String, String>)
    }
}
