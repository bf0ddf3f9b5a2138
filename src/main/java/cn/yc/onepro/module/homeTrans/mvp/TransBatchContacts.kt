/*
 * Declares the view and presenter contract for fetching the verification machine list, with
 * results delivered as TransTabulateBean.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransTabulateBean

interface TransBatchContacts {
    interface IView : BaseMvp.BaseView<TransTabulateBean>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        /**
         ** 获取校验机具列表
         */
        abstract fun request(params: HashMap<String, String>)
    }
}
