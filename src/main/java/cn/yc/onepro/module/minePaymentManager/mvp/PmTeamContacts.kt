/*
 * Pairs a paging view for PmTeamBean with a presenter that must offer both a first-page request
 * and a next-page loadMore.
 */
package cn.yc.onepro.module.minePaymentManager.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.PmTeamBean

import java.util.HashMap

interface PmTeamContacts{

    interface IView : BaseMvp.BaseLoadView<PmTeamBean>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)

        abstract fun loadMore(params: HashMap<String, String>)

    }
}
