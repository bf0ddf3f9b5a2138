/*
 * Declares the community detail contract: a single-result view of ComDetailBean and a presenter
 * with one parameterised request.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ComDetailBean

import java.util.HashMap

/**
 * 描述: 社群详情
 */
interface ComDetailContacts {

    interface IView : BaseMvp.BaseView<ComDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
