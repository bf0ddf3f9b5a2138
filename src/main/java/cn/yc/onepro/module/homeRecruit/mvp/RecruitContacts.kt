/*
 * Defines the contract between the recruit screen and its presenter: the view receives a list of
 * RecruitBean and password-initialisation results, and the presenter issues both requests from
 * string parameter maps.
 */
package cn.yc.onepro.module.homeRecruit.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.RecruitBean

interface RecruitContacts {

    interface IView : BaseMvp.BaseView<List<RecruitBean>> {

        /**
         * 初始化密码
         */
        fun onSuccessInitPsd(entity: BaseResponse<String>)

        fun onFailInitPsd(entity: BaseResponse<String>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)

        abstract fun getInitPsd(params: HashMap<String, String>)
    }

}
