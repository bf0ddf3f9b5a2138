/*
 * Binds each FqOrderNumBean into one row of the resend-order list. The order number, loan amount
 * and completed amount are each filled into a string-resource template. An overdue line is shown
 * only when overdue_money is non-empty. The remaining amount is drawn as a two-colour label.
 */
package cn.yc.onepro.moduleFq.homeResendBack.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FqOrderNumAdapter : BaseQuickAdapter<FqOrderNumBean, BaseViewHolder>(R.layout.fq_resend_order_item_layout, null)  {
    override fun convert(helper: BaseViewHolder, item: FqOrderNumBean) {
        var title = context.getString(R.string.fq_trans_resend_item_one)
        // Each template is a format string that String.format fills with one value, and title is
        // reused for every row.
        title = String.format(title, Utils.isEmptySetValue(item?.order_num))
        helper.setText(cn.yc.ruika.R.id.zdOrderNumTv, title)
        title = context.getString(R.string.fq_trans_resend_item_two)
        title = String.format(title, Utils.isEmptySetDouble1(item?.loan_money))
        helper.setText(cn.yc.ruika.R.id.zdDebtTv, title)
        title = context.getString(R.string.fq_trans_resend_item_three)
        title = String.format(title, Utils.isEmptySetDouble1(item?.completed_money))
        helper.setText(cn.yc.ruika.R.id.zdUnitTv, title)

        val tvRecall : TextView = helper.getView(cn.yc.ruika.R.id.zdRecallNumTv)
        val tvQk : TextView = helper.getView(cn.yc.ruika.R.id.zdQkTv)
        // An empty overdue_money hides the row with GONE, so it leaves no blank space. The else
        // branch must set VISIBLE again, because a recycled row may still be hidden from an
        // earlier item.
        if (TextUtils.isEmpty(item?.overdue_money)){
            tvRecall.visibility = View.GONE
        }else {
            tvRecall.visibility = View.VISIBLE
            title = context.getString(R.string.fq_trans_resend_item_four)
            title = String.format(title, Utils.isEmptySetDouble1(item?.overdue_money))
            tvRecall.text = title
        }
        // The grey label and the dark amount (with the yuan suffix) are each sized at 14dp,
        // converted to pixels before they are passed in.
        tvQk.text = TextUtils.setTwoColors("剩余应还金额：", ScreenTools.dip2px(context, 14F), ContextCompat.getColor(context, R.color.color_8c8c8c),
        Utils.isEmptySetDouble1(item?.lave_money) + "元", ScreenTools.dip2px(context, 14F), ContextCompat.getColor(context, R.color.color_212121))
    }

}
