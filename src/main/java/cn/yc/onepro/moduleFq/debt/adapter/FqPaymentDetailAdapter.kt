/*
 * Fills the three text views of one fq_payment_detail_item row per instalment, passing each field
 * through a Utils isEmptySet helper first.
 */
package cn.yc.onepro.moduleFq.debt.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqPaymentDetailBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 分期货款详情: one instalment of the loan, its title, amount and date.
 */
class FqPaymentDetailAdapter : BaseQuickAdapter<FqPaymentDetailBean.FqPaymentListBean, BaseViewHolder>(R.layout.fq_payment_detail_item, null) {
    override fun convert(helper: BaseViewHolder, item: FqPaymentDetailBean.FqPaymentListBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item.title))
        // The amount goes through isEmptySetDouble1 and then gets the yuan unit 元 appended.
        helper.setText(R.id.valueTv, Utils.isEmptySetDouble1(item.money) + "元")
        helper.setText(R.id.timeTv, Utils.isEmptySetValue(item.date))
    }
}
