/*
 * Binds a ranked terminal row: position number, name, sum_active formatted into a string resource,
 * circular avatar and alternating background.
 */
package cn.yc.onepro.module.statistics.adapter

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTerminalBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TerminalRvAdapter(type: String) : BaseQuickAdapter<FilterTerminalBottomBean, BaseViewHolder>(R.layout.tj_deal_new_item_layout) {
    var type: String? = type

    override fun convert(helper: BaseViewHolder, item: FilterTerminalBottomBean) {
        var iconIv: ImageView? = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)
        var viewBg: View? = helper.getView<View>(R.id.viewBg)
        helper.setText(R.id.homeHonourItemTv, helper.layoutPosition.toString())
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.name))

        // tj_terminal_num_new is used as a format pattern, with the value from Utils.isEmptySetInt
        // substituted into it.
        val str = context.getString(R.string.tj_terminal_num_new)
        helper.setText(R.id.rightValueTv, String.format(str, Utils.isEmptySetInt(item?.sum_active)))

        GlideUtils.loadImageCircle(context, item?.avatar, iconIv!!)

        // Even positions are grey and odd positions are white.
        if (helper.layoutPosition % 2 == 0) {
            viewBg?.setBackgroundResource(R.color.color_FFF9F9F9)
        } else {
            viewBg?.setBackgroundResource(R.color.white)
        }


    }
}
