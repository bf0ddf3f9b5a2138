/*
 * Declares the community list contract: a view that receives ComBean pages, and a paging presenter
 * with refresh and load-more requests.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.ComBean

import java.util.HashMap

/**
 * 描述:社群Mvp
 */
interface ComContacts {

    interface IView : BaseMvp.BaseLoadView<ComBean>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
