package cn.yc.onepro.module.homeDeal.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.RsMonthDetailBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One platform award record of the day per row: title, time and amount, in the month platform row
 * layout.
 */
class RsDayPlatformAdapter : BaseQuickAdapter<RsMonthDetailBean.DayList, BaseViewHolder>(R.layout.rs_month_platform_item_layout) {
    override fun convert(helper: BaseViewHolder, item: RsMonthDetailBean.DayList) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.rsTimeTv, Utils.isEmptySetValue(item.time))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetDouble2(item.money))
    }

}
