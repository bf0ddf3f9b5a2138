/*
 * Splash MVP contract: a view typed on SplashBean, and a presenter base that declares getData.
 */
package cn.yc.onepro.module.splash.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.SplashBean

interface SplashContacts {
    interface IView : BaseMvp.BaseView<SplashBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>(){
        abstract fun getData(params: HashMap<String, String>)
    }
}
