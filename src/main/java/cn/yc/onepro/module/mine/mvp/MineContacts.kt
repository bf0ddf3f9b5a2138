/*
 * Contract for the user-info screen. The base view takes UserBaseBean through the shared refresh
 * callbacks, and the about and agreement requests each get their own success and fail pair.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.AboutBean
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.UserBaseBean

interface MineContacts {
    interface IView : BaseMvp.BaseView<UserBaseBean> {
        /**
         * Separate callbacks keep about results apart from the user-info refresh.
         */
        fun onSuccessAbout(entity: BaseResponse<AboutBean>)

        fun onFailAbout(entity: BaseResponse<AboutBean>)

        fun onSuccessAgree(entity: BaseResponse<AgreementBean>)

        fun onFailAgree(entity: BaseResponse<AgreementBean>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getUserBaseInfo(params: HashMap<String, String>)
        abstract fun getAbout(params: HashMap<String, String>)
        /**
         * Takes a plain Map, unlike the two HashMap requests above.
         */
        abstract fun getAgree(params: Map<String, String>)
    }
}
