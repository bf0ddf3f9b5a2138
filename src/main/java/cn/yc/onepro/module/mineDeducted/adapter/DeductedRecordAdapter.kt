/*
 * Binds each DeductedRecordBean to deducted_record_item_layout, filling the name, money and time
 * labels.
 */
package cn.yc.onepro.module.mineDeducted.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.DeductedRecordBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One deduction (withholding) record per row: title, amount and time.
 */
class DeductedRecordAdapter : BaseQuickAdapter<DeductedRecordBean, BaseViewHolder>(R.layout.deducted_record_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: DeductedRecordBean) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item.title))
        // Money goes through isEmptySetDouble1, while title and create_time use isEmptySetValue;
        // changing one helper leaves the other fields as they are.
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetDouble1(item.money))
        helper.setText(R.id.rsTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
