/*
 * Declares the contract for a screen that gets one ComClassifyBean result from a single team
 * classification request.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ComClassifyBean

interface TeamClassifyContacts{

    interface IView:BaseMvp.BaseView<ComClassifyBean>{

    }
    abstract class AbPresent:BaseMvp.RxPresenter<IView>(){

        abstract fun request(params:HashMap<String,String>)
    }
}
