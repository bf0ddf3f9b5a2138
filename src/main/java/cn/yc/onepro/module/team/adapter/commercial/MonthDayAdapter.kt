package cn.yc.onepro.module.team.adapter.commercial

import cn.yc.onepro.R
import cn.yc.onepro.bean.MonthDayBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Binds one day's row, with the date as the name and the money as the description.
 */
class MonthDayAdapter : BaseQuickAdapter<MonthDayBean, BaseViewHolder>(R.layout.month_day_item_layout) {
    override fun convert(helper: BaseViewHolder, item: MonthDayBean) {
        helper?.setText(R.id.monthNameTv, Utils.isEmptySetValue(item?.date))
        helper?.setText(R.id.monthDescTv, Utils.isEmptySetValue(item?.money))
    }
}
