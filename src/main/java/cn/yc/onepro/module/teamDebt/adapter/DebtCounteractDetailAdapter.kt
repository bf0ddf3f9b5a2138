/*
 * Binds one counteracted terminal per row by its SN. A null SN goes through isEmptySetValue, and
 * the label prefix is shown either way.
 */
package cn.yc.onepro.module.teamDebt.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamCounteracDetailBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 抵消详情: one counteracted terminal by its SN.
 */
class DebtCounteractDetailAdapter : BaseQuickAdapter<TeamCounteracDetailBottomBean, BaseViewHolder>(R.layout.team_debt_counteract_detail_item) {
    override fun convert(helper: BaseViewHolder, item: TeamCounteracDetailBottomBean) {
        helper.setText(R.id.counteractSnTv, "SN：" + Utils.isEmptySetValue(item.terminal_sn))
    }
}
