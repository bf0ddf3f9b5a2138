/*
 * Declares the terminal-brand list contract: the view receives paged List<TransBrandBean> results,
 * and the presenter offers a first-page request and a next-page loadMore.
 */
package cn.yc.onepro.module.terRecall.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TransBrandBean

/**
 * 终端品牌
 */
interface TerminalBrandContacts {
    interface IView : BaseMvp.BaseLoadView<List<TransBrandBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }

}
