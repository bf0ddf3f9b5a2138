/*
 * Declares the contract for a paged TeamBean screen, where the presenter loads a first page with
 * request and further pages with loadMore.
 */
package cn.yc.onepro.module.team.mvp.team

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamBean

interface TeamContacts{

    interface IView:BaseMvp.BaseLoadView<TeamBean>{


    }
    abstract class AbPresent:BaseMvp.RxLoadPresenter<IView>(){

        abstract fun request(params:HashMap<String,String>)

        abstract fun loadMore(params:HashMap<String,String>)
    }
}
