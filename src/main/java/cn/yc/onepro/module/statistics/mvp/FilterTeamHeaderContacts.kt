/*
 * Declares the contract for the advanced-search team summary, a single FilterTeamBean that is
 * loaded in one request without paging.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FilterTeamBean

import java.util.HashMap

/**
 * 高级搜索-团队
 */
interface FilterTeamHeaderContacts {

    interface IView : BaseMvp.BaseView<FilterTeamBean>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
