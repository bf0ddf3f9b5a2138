package cn.yc.onepro.module.home.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.bean.KfBean

/**
 * Contract for the home page. The home data uses the generic refresh callbacks; the
 * customer-service request has its own pair.
 */
interface HomeContacts {
    interface IView : BaseMvp.BaseView<HomeMutilBean> {
        fun onSuccessKf(entity: BaseResponse<KfBean>?)

        fun onFailKf(entity: BaseResponse<KfBean>?)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        /**
         * Refreshes the stored base user info; the view reads it through UserBaseManager.
         */
        abstract fun getUser(params: HashMap<String, String>)
        abstract fun request(params: HashMap<String, String>)
        abstract fun getKf(params: HashMap<String, String>)
    }
}
