/*
 * Declares the record-detail contract: a view receiving one DealRateBean and a presenter whose
 * getRecordDetail takes the query map.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.DealRateBean

import java.util.HashMap

/**
 * 描述: 记录详情
 */
interface DealRateDetailContacts{

    interface IView : BaseMvp.BaseView<DealRateBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getRecordDetail(map: HashMap<String, String>)
    }

}
