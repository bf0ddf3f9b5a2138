/*
 * Shows each TransMachinesBean as a read-only row of terminal_select_item_layout, with its brand
 * name, SN, unit price and an active or inactive icon.
 */
package cn.yc.onepro.module.homeTrans.adapter

import android.view.View

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransMachinesBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 校验失败的终端: read-only rows (no selection tick, no menu).
 */
class SelectMachinesFailAdapter : BaseQuickAdapter<TransMachinesBean, BaseViewHolder>(R.layout.terminal_select_item_layout) {

    override fun convert(helper: BaseViewHolder, item: TransMachinesBean) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item.brand_name))
        helper.setText(R.id.snTv, "SN: ${Utils.isEmptySetValue(item.terminal_sn)}")
        helper.setText(R.id.rsAwardTv, "终端单价:  ${Utils.isEmptySetDouble2(item.price)}元")
        // Any is_active value other than 1 gets the inactive icon.
        if (item.is_active == 1) {// 已激活
            helper.setBackgroundResource(R.id.activeIv, R.drawable.ic_active_has)
        } else {
            helper.setBackgroundResource(R.id.activeIv, R.drawable.ic_active_no)
        }
        // The shared layout contains the selection tick, so it is hidden on every bind and rows
        // here never look selected.
        helper.getView<View>(R.id.selectIv).visibility = View.GONE
    }
}
