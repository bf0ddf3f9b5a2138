/*
 * Binds one ranked row per team member: position number, nickname, circular avatar and
 * zebra-striped background. The right-hand value shows team_number only when type is "1"; while
 * type is null or any other value it stays hidden.
 */
package cn.yc.onepro.module.statistics.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTeamBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamRvAdapter :
    BaseQuickAdapter<FilterTeamBottomBean, BaseViewHolder>(R.layout.tj_deal_new_item_layout) {
    var type: String? = null

    override fun convert(helper: BaseViewHolder, item: FilterTeamBottomBean) {
        var iconIv: ImageView? = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)
        var viewBg: View? = helper.getView<View>(R.id.viewBg)
        var rightValueTv: TextView? = helper.getView<TextView>(R.id.rightValueTv)

        // The rank shown is the adapter layout position, as a string.
        helper.setText(R.id.homeHonourItemTv, helper.layoutPosition.toString())
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.nickname))


        // Compared on every bind, so after changing type the rows must be rebound for it to take
        // effect.
        if (type == "1") {
            rightValueTv?.visibility = View.VISIBLE
            // 团队拥有人数
            rightValueTv?.text = Utils.isEmptySetValueInt(item?.team_number)
        } else {
            rightValueTv?.visibility = View.GONE
        }

        GlideUtils.loadImageCircle(context, item?.avatar, iconIv!!)

        // Even positions get the light grey background and odd ones get white, giving alternating
        // stripes.
        if (helper.layoutPosition % 2 == 0) {
            viewBg?.setBackgroundResource(R.color.color_FFF9F9F9)
        } else {
            viewBg?.setBackgroundResource(R.color.white)
        }


    }

}
