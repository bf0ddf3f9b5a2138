/*
 * Declares the contract for the advanced-search terminal summary, a single FilterTerminalBean that
 * is loaded in one request without paging.
 */
package cn.yc.onepro.module.statistics.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.FilterTerminalBean

import java.util.HashMap

/**
 * 高级搜索-终端头部-顶部信息统计
 */
interface FilterTerminalHeaderContacts {

    interface IView : BaseMvp.BaseView<FilterTerminalBean>
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
