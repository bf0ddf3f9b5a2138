/*
 * Declares the contract for a screen that gets one ComClassifyBean result from a single request
 * built from a parameter map.
 */
package cn.yc.onepro.module.team.mvp.com

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ComClassifyBean

interface ComClassifyContacts{

    interface IView:BaseMvp.BaseView<ComClassifyBean>{

    }
    abstract class AbPresent:BaseMvp.RxPresenter<IView>(){

        abstract fun request(params:HashMap<String,String>)
    }
}
