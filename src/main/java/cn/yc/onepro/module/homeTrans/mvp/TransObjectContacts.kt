/*
 * Declares the contract for choosing a target account. The team list is requested and extended
 * with loadMore through the load-capable base view and presenter. verifyUser is also declared,
 * next to onSuccess and onFail callbacks carrying TeamDebtBean.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamBean
import cn.yc.onepro.bean.TeamDebtBean

interface TransObjectContacts {
    interface IView : BaseMvp.BaseLoadView<TeamBean> {
        fun onSuccess(entity: BaseResponse<TeamDebtBean>)
        fun onFail(entity: BaseResponse<TeamDebtBean>)
    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        /**
         ** 获取目标账户列表
         */
        abstract fun request(params: HashMap<String, String>)

        /**
         ** 获取加载更多
         */

        abstract fun loadMore(params: HashMap<String, String>)


        /**
         ** 校验当前账户是否可以转账
         */
        abstract fun verifyUser(params: HashMap<String, String>)

    }
}
