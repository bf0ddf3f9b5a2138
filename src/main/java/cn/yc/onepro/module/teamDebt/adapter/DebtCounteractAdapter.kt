/*
 * Binds each counteract record in the list: its order number with a label, its offset amount as a
 * two-decimal value, and its creation time. A null field goes through the Utils helpers.
 */
package cn.yc.onepro.module.teamDebt.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamCounteractBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 抵消记录: one counteract with its amount, order number and time.
 */
class DebtCounteractAdapter : BaseQuickAdapter<TeamCounteractBean, BaseViewHolder>(R.layout.team_debt_counteract_item) {
    override fun convert(helper: BaseViewHolder, item: TeamCounteractBean) {
        helper.setText(R.id.counteractOrderTv, "订单号：" + Utils.isEmptySetValue(item.order_num))
        // The amount goes through isEmptySetDouble2 rather than isEmptySetValue, so it shows as a
        // two-decimal number.
        helper.setText(R.id.counteractMoneyTv, Utils.isEmptySetDouble2(item.offset_money))
        helper.setText(R.id.counteractTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
