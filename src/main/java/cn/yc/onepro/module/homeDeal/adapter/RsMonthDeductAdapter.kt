/*
 * Binds each RsMonthDetailBean.DayList entry into an rs_month_deduct_item_layout row, showing its
 * title, its award count and its award money, each passed through a Utils helper first.
 */
package cn.yc.onepro.module.homeDeal.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.RsMonthDetailBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RsMonthDeductAdapter : BaseQuickAdapter<RsMonthDetailBean.DayList, BaseViewHolder>(R.layout.rs_month_deduct_item_layout) {
    override fun convert(helper: BaseViewHolder, item: RsMonthDetailBean.DayList) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item?.title))
        // The string resource is used as a format pattern, so it needs one placeholder that fits
        // the value isEmptySetInt returns.
        helper.setText(R.id.rsTimeTv, context.getString(R.string.home_month_deduct_num).format(Utils.isEmptySetInt(item?.award_number)))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetDouble2(item?.award_money))
    }

}
