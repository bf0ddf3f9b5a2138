package cn.yc.onepro.moduleFq.debt.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamRePaymentBean
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 分期还款记录: one repayment with its name, amount, SN or order number and time.
 */
class FqDebtRePaymentAdapter : BaseQuickAdapter<TeamRePaymentBean, BaseViewHolder>(R.layout.fq_debt_repayment_item, null) {
    override fun convert(helper: BaseViewHolder, item: TeamRePaymentBean) {
        helper.setText(R.id.repaymentTypeTv, Utils.isEmptySetValue(item.name))
        helper.setText(R.id.repaymentMoneyTv, Utils.isEmptySetDouble1(item.repayment_money) + "元")
        // A repayment from a terminal's takings carries its SN; any other carries an order number.
        if (!TextUtils.isEmpty(item.sn)) {
            helper.setText(R.id.repaymentSnTv, "SN:" + Utils.isEmptySetValue(item.sn))
        } else {
            helper.setText(R.id.repaymentSnTv, "订单号:" + Utils.isEmptySetValue(item.order_num))
        }
        helper.setText(R.id.repaymentTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
