/*
 * Shows profit for each DayList entry in rs_month_item_layout, the same layout
 * RsMonthDetailAdapter uses. The transaction money goes into the home_rs_profit text, the profit
 * goes into the money field, and the right-hand label is set to home_rs_profit_money. It follows
 * the same last-row divider rule as the detail adapter.
 */
package cn.yc.onepro.module.homeDeal.adapter

import android.view.View
import android.widget.TextView

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.RsMonthDetailBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RsMonthProfitAdapter : BaseQuickAdapter<RsMonthDetailBean.DayList, BaseViewHolder>(R.layout.rs_month_item_layout) {
    override fun convert(helper: BaseViewHolder, item: RsMonthDetailBean.DayList) {
        // The title is set as it is, without an isEmpty helper.
        helper.setText(R.id.rsDateTv, item?.title)
        helper.setText(R.id.rsDealNumTv, context.getString(R.string.home_rs_profit).format(Utils.isEmptySetDouble2(item?.transaction_money)))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetDouble2(item?.transaction_profit))
        val rightTv = helper.getView<TextView>(R.id.rsRightTv)
        val lineView = helper.getView<View>(R.id.viewLine)
        // Set on every bind, so each recycled row of this adapter carries the profit label.
        rightTv.setText(R.string.home_rs_profit_money)
        // The divider is hidden below the last item
        if (helper.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            // Restored for recycled rows, as in the detail adapter.
            lineView.visibility = View.VISIBLE
        }
    }

}
