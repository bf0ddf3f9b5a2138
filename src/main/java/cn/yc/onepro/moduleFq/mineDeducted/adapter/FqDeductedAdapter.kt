/*
 * Binds each deducted-payment entry into a row. The row shows the name, amount and creation time,
 * a fixed deduction-failed notice, and one identifier that can be copied.
 */
package cn.yc.onepro.moduleFq.mineDeducted.adapter

import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.utils.CopyUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FqDeductedAdapter : BaseQuickAdapter<WalletDetailBean.DateList, BaseViewHolder>(R.layout.fq_deducted_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: WalletDetailBean.DateList) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item?.name))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetValue(item?.money))
        helper.setText(R.id.rsTimeTv, Utils.isEmptySetValue(item?.create_time))

        var rsBrandTv =  helper.getView<TextView>(R.id.rsBrandTv)
        var rsRightTv =  helper.getView<TextView>(R.id.rsRightTv)
        // This text is set on every bind, whatever the item's fields hold.
        rsRightTv.text = "扣款失败，请立即处理"
        // A non-empty sn is shown with an "SN:" prefix; otherwise the order number is shown with
        // an order-number label. In both cases copyOrderNum gets the same value shown on
        // rsBrandTv, so the text the user copies matches what the row displays.
        if (!TextUtils.isEmpty(item?.sn)){
            rsBrandTv.text = "SN:" + Utils.isEmptySetValue(item?.sn)
            CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.sn), rsBrandTv)
        }else {
            rsBrandTv.text = "订单号:" + Utils.isEmptySetValue(item?.order_num)
            CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.order_num), rsBrandTv)
        }
    }
}
