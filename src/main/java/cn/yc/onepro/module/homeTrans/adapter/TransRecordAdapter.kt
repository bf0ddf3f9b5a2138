/*
 * Binds each transfer record to one row of trans_record_item_layout, showing name and phone joined
 * by two spaces, the transfer date after a fixed label, the brand, the terminal count, a status
 * badge and a rounded avatar. The status field picks one of four badge styles. setStatus applies
 * the text, colour and background together, so all three match for a given status.
 */
package cn.yc.onepro.module.homeTrans.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransRecordBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TransRecordAdapter : BaseQuickAdapter<TransRecordBean, BaseViewHolder>(R.layout.trans_record_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: TransRecordBean) {
        helper.setText(cn.yc.ruika.R.id.transRecordNameTv, Utils.isEmptySetValue(item?.name) + "  " + Utils.isEmptySetValue(item?.phone))
        helper.setText(cn.yc.ruika.R.id.transRecordDescTv, "划拨日期：" + Utils.isEmptySetValue(item?.transfer_time))
        helper.setText(cn.yc.ruika.R.id.transRecordBrandTv, Utils.isEmptySetValue(item?.brand_name))

        val string = context.getString(R.string.trans_terminal_num)
        // The count goes through Utils.isEmptySetInt before String.format fills the
        // trans_terminal_num pattern, so the pattern receives that call's result rather than the
        // raw field.
        val s = String.format(string, Utils.isEmptySetInt(item?.terminal_num))
        helper.setText(cn.yc.ruika.R.id.transRecordNumTv, s)

        val statusTv = helper.getView<TextView>(cn.yc.ruika.R.id.transRecordStatusTv)
        // Status 1 means waiting for the other side, 2 confirmed, 3 refused and 4 withdrawn. Any
        // other value, null included, matches no branch and sets nothing on the TextView here.
        when (item?.status) {
            1 -> {
                setStatus(statusTv, R.drawable.shape_trans_blue, context.resources.getColor(R.color.color_4E7BF5), "等待对方确认")
            }

            2 -> {
                setStatus(statusTv, R.drawable.shape_trans_green, context.resources.getColor(R.color.color_40B954), "对方已确认")
            }

            3 -> {
                setStatus(statusTv, R.drawable.shape_trans_red, context.resources.getColor(R.color.color_F54E5A), "对方已拒绝")
            }

            4 -> {
                setStatus(statusTv, R.drawable.shape_trans_grad, context.resources.getColor(R.color.color_8c8c8c), "划拨已撤回")
            }
        }
        val icon = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)
        GlideUtils.loadImageRound(context, item?.avatar, icon, 4, R.drawable.ic_default_icon)
    }

    fun setStatus(textTv: TextView, bg: Int, color: Int, text: String) {
        textTv.text = text
        textTv.setTextColor(color)
        textTv.setBackgroundResource(bg)
    }
}
