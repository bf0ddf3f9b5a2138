package cn.yc.onepro.moduleFq.debt.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqKeyValueBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The bottom list of the repayment, write-off and bill-notice details: one key and its value a row.
 */
class FqRepayDetailAdapter : BaseQuickAdapter<FqKeyValueBean, BaseViewHolder>(R.layout.fq_repay_detail_item, null) {
    override fun convert(helper: BaseViewHolder, item: FqKeyValueBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item.key))
        helper.setText(R.id.valueTv, Utils.isEmptySetValue(item.value))
    }
}
