/*
 * Declares the contract for a screen that loads show/hide settings as TransCashBackBean and
 * submits changes, with separate success and failure callbacks for the update.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransCashBackBean

interface TransCardSettingContacts {
    interface IView : BaseMvp.BaseView<TransCashBackBean> {
        fun onFailUpdate(entity: BaseResponse<Any>)
        fun onSuccessUpdate(entity: BaseResponse<Any>)

    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        /**
         ** 获取显示隐藏数据
         */
        abstract fun request(params: HashMap<String, String>)

        /**
         ** 提交更新是否显示
         */

        abstract fun update(params: HashMap<String, String>)
    }
}
