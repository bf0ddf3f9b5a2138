/*
 * Declares the contract for saving team base info, with an untyped Any response passed to the
 * view.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.mvp.BaseMvp

interface TeamBaseInfoContacts{

    interface IView:BaseMvp.BaseView<Any>{

    }

    abstract class AbPresent:BaseMvp.RxPresenter<IView>(){

        abstract fun saveMemInfo(params:HashMap<String,String>)
    }
}
