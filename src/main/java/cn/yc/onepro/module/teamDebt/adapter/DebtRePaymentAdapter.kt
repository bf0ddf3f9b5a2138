package cn.yc.onepro.module.teamDebt.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamRePaymentBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 还款记录: one repayment with its source, amount, terminal SN and time.
 */
class DebtRePaymentAdapter : BaseQuickAdapter<TeamRePaymentBean, BaseViewHolder>(R.layout.team_debt_repayment_item) {
    override fun convert(helper: BaseViewHolder, item: TeamRePaymentBean) {
        // Any type other than "1" is an activation reward, as on the detail screen.
        helper.setText(R.id.repaymentTypeTv, if (item.repayment_type == "1") "交易分润" else "激活奖励")
        helper.setText(R.id.repaymentMoneyTv, Utils.isEmptySetDouble2(item.repayment_money))
        helper.setText(R.id.repaymentSnTv, "SN：" + Utils.isEmptySetValue(item.sn))
        helper.setText(R.id.repaymentTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
