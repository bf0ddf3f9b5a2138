/*
 * Contract for a screen that receives a list of TeamBrandBean, loaded by one getBrand call taking
 * a params map.
 */
package cn.yc.onepro.module.mine.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamBrandBean

interface BrandContacts {
    interface IView : BaseMvp.BaseView<List<TeamBrandBean>>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getBrand( params: HashMap<String, String>)

    }
}
