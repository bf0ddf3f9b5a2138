/*
 * Fills deducted_item_layout rows from WalletDetailBean.DateList items. For each row it chooses
 * between the SN and the order number for the last label, and makes that label copy the same
 * value.
 */
package cn.yc.onepro.module.mineDeducted.adapter

import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.utils.CopyUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One deduction per row: name, amount, time, and the SN or, without one, the order number.
 */
class DeductedAdapter : BaseQuickAdapter<WalletDetailBean.DateList, BaseViewHolder>(R.layout.deducted_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: WalletDetailBean.DateList) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item.name))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetValue(item.money))
        helper.setText(R.id.rsTimeTv, Utils.isEmptySetValue(item.create_time))

        // The label text is set on every bind, so a recycled row that showed an SN is overwritten
        // when the next item has none.
        val rsBrandTv = helper.getView<TextView>(R.id.rsBrandTv)
        // A long press copies the number shown.
        if (!TextUtils.isEmpty(item.sn)) {
            // Example: sn "A1" gives "SN:A1"; an sn that TextUtils.isEmpty reports as empty falls
            // to the order-number branch.
            rsBrandTv.text = "SN:" + Utils.isEmptySetValue(item.sn)
            CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item.sn), rsBrandTv)
        } else {
            rsBrandTv.text = "订单号:" + Utils.isEmptySetValue(item.order_num)
            CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item.order_num), rsBrandTv)
        }
    }
}
