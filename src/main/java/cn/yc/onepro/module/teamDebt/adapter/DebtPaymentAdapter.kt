package cn.yc.onepro.module.teamDebt.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamPaymentBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 货款记录: one order's amount owed, with its order number and time.
 */
class DebtPaymentAdapter : BaseQuickAdapter<TeamPaymentBean, BaseViewHolder>(R.layout.team_debt_payment_item) {
    override fun convert(helper: BaseViewHolder, item: TeamPaymentBean) {
        helper.setText(R.id.paymentOrderTv, "订单号：" + Utils.isEmptySetValue(item.order_num))
        helper.setText(R.id.paymentMoneyTv, Utils.isEmptySetDouble2(item.money))
        helper.setText(R.id.paymentTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
