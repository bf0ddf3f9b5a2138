package cn.yc.onepro.moduleFq.debt.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamPaymentBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 货款记录 (team and instalment): one loan order with its amount and time; a tap opens its detail.
 */
class FqDebtPaymentAdapter : BaseQuickAdapter<TeamPaymentBean, BaseViewHolder>(R.layout.fq_debt_payment_item, null) {
    override fun convert(helper: BaseViewHolder, item: TeamPaymentBean) {
        helper.setText(R.id.paymentOrderTv, "货款订单号：" + Utils.isEmptySetValue(item.order_num))
        helper.setText(R.id.paymentMoneyTv, Utils.isEmptySetDouble1(item.money) + "元")
        helper.setText(R.id.paymentTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
