/*
 * Fills one list row per FilterDealBottomBean. The row shows its adapter position as a number, the
 * name, a tj_deal_pro caption built from money and count, and a circular avatar loaded by
 * GlideUtils, and its background alternates by position.
 */
package cn.yc.onepro.module.statistics.adapter

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterDealBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TjDealNewAdapter : BaseQuickAdapter<FilterDealBottomBean, BaseViewHolder>(R.layout.tj_deal_new_item_layout) {
    override fun convert(helper: BaseViewHolder, item: FilterDealBottomBean) {
        val iconIv = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)
        val view = helper.getView<View>(R.id.viewBg)
        // The number is the raw layoutPosition, so the first row shows 0 unless something before
        // it shifts positions.
        helper.setText(R.id.homeHonourItemTv, helper.layoutPosition.toString())
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.name))
        helper.setText(R.id.rightValueTv, String.format(context.getString(R.string.tj_deal_pro), Utils.isEmptySetDouble2(item?.money), Utils.isEmptySetValueInt(item?.number)))
        GlideUtils.loadImageCircle(context, item?.avatar, iconIv)
        // alternate row backgrounds
        if (helper.layoutPosition % 2 == 0) {
            // Even positions (0, 2, ...) get color_FFF9F9F9 and odd positions get white.
            view.setBackgroundResource(R.color.color_FFF9F9F9)
        } else {
            view.setBackgroundResource(R.color.white)
        }
    }
}
