/*
 * Binds each ResendBackBean to one row of trans_record_item_layout: name and phone, return date,
 * brand, terminal count, a status badge and a rounded avatar. Each text value passes through
 * Utils.isEmptySetValue or isEmptySetInt before it is shown. The badge is drawn by setStatus,
 * which convert calls with a drawable, colour and label picked from the item's status.
 */
package cn.yc.onepro.module.homeResendBack.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.ResendBackBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 我的退回记录: one ResendBackBean per row, worded from the sender's side; status 1 to 4 picks the
 * label, text colour and background.
 */
class ResendBackRecordAdapter : BaseQuickAdapter<ResendBackBean, BaseViewHolder>(R.layout.trans_record_item_layout) {

    override fun convert(helper: BaseViewHolder, item: ResendBackBean) {
        helper.setText(R.id.transRecordNameTv, "${Utils.isEmptySetValue(item.name)}  ${Utils.isEmptySetValue(item.phone)}")
        helper.setText(R.id.transRecordDescTv, "退回日期：${Utils.isEmptySetValue(item.transfer_time)}")
        helper.setText(R.id.transRecordBrandTv, Utils.isEmptySetValue(item.brand_name))
        // The terminal count is formatted into the trans_terminal_num string resource, which has
        // to hold a placeholder for that number.
        helper.setText(R.id.transRecordNumTv, String.format(context.getString(R.string.trans_terminal_num), Utils.isEmptySetInt(item.terminal_num)))

        val statusTv = helper.getView<TextView>(R.id.transRecordStatusTv)
        // A status outside 1 to 4 matches no branch and setStatus is not called, so a recycled row
        // keeps the badge text, colour and background it last showed.
        when (item.status) {
            1 -> {//等待对方确认
                setStatus(statusTv, R.drawable.shape_trans_blue, context.resources.getColor(R.color.color_4E7BF5), "等待对方确认")
            }
            2 -> {//已确认
                setStatus(statusTv, R.drawable.shape_trans_green, context.resources.getColor(R.color.color_40B954), "对方已确认")
            }
            3 -> {//拒绝
                setStatus(statusTv, R.drawable.shape_trans_red, context.resources.getColor(R.color.color_F54E5A), "对方已拒绝")
            }
            4 -> {//已撤回
                setStatus(statusTv, R.drawable.shape_trans_grad, context.resources.getColor(R.color.color_8c8c8c), "退回已撤回")
            }
        }
        val iconIv = helper.getView<ImageView>(R.id.iconIv)
        GlideUtils.loadImageRound(context, item.avatar, iconIv, 4, R.drawable.ic_default_icon)
    }

    /**
     * Text, colour and background are set together, so a recycled row never mixes two states.
     */
    fun setStatus(textTv: TextView, bg: Int, color: Int, text: String) {
        textTv.text = text
        textTv.setTextColor(color)
        textTv.setBackgroundResource(bg)
    }
}
