/*
 * Contract for a paged help list that can also send a resolve call. The view gets refresh and load
 * callbacks for list pages, plus separate success and fail callbacks for the resolve result.
 */
package cn.yc.onepro.module.serviceCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ServiceHelpListBean

interface ServiceHelpListContacts {
    interface IView : BaseMvp.BaseLoadView<ServiceHelpListBean> {
        fun onSuccessResolve(entity: BaseResponse<Any>)

        fun onFailResolve(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

        abstract fun resolve(params: HashMap<String, String>)

    }
}
