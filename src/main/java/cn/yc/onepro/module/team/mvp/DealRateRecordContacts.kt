/*
 * Declares the transaction-record list contract: a paging view of DealRateRecordBean lists and a
 * presenter with a first-page request and a load-more request.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.DealRateRecordBean

import java.util.HashMap

/**
 * 描述: 交易记录
 */
interface DealRateRecordContacts{

    interface IView : BaseMvp.BaseLoadView<List<DealRateRecordBean>>
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun getRecordList(map: HashMap<String, String>)
        abstract fun getLoadRecordList(map: HashMap<String, String>)
    }

}
