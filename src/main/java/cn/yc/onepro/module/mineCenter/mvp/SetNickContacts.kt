/*
 * Contract whose view needs nothing beyond BaseView and whose presenter offers a single
 * saveMemInfo request.
 */
package cn.yc.onepro.module.mineCenter.mvp

import cn.renneno.sbaselib.mvp.BaseMvp

interface SetNickContacts {

    interface IView : BaseMvp.BaseView<Any>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun saveMemInfo(params: HashMap<String, String>)
    }
}
