/*
 * Declares the transfer screen contract. request feeds the base view typed as Any, while getDebt
 * and getFqDay have their own success and failure callbacks carrying TeamDebtBean and FqDayBean.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FqDayBean
import cn.yc.onepro.bean.TeamDebtBean

interface TransContacts {
    interface IView : BaseMvp.BaseView<Any> {
        fun onSuccessDebt(entity: BaseResponse<TeamDebtBean>)
        fun onFailDebt(entity: BaseResponse<TeamDebtBean>)
        fun onSuccessDay(entity: BaseResponse<FqDayBean>)
        fun onFailDay(entity: BaseResponse<FqDayBean>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        /**
         ** 获取转账数据
         */
        abstract fun request(params: HashMap<String, String>)

        /**
         ** 单笔下账款
         */

        abstract fun getDebt(params: HashMap<String, String>)

        /**
         * Declared alongside onSuccessDay and onFailDay, which carry FqDayBean.
         */
        abstract fun getFqDay(params: HashMap<String, String>)
    }
}
