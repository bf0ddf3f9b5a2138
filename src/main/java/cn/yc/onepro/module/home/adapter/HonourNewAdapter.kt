/*
 * Renders the newer honour-board rows, where a ProgressbarNorView shows user name, total and value
 * plus a label. The label depends on type, set through setType1: 1 formats value as an active
 * count, and any other value formats it as money. Avatars load rounded, and the rank badge and
 * divider follow the same position rules as the older board. convert reads type on every bind, so
 * setType1 must be called before rows are drawn.
 */
package cn.yc.onepro.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.progressbar.ProgressbarNorView
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description 首页荣誉榜适配器
 */
class HonourNewAdapter : BaseQuickAdapter<HomeMutilBean.GloryBean, BaseViewHolder>(R.layout.home_new_item_honour) {

    /**
     * Starts at 0, which takes the money branch just like 2.
     */
    var type = 0
    /**
     * type 1 人数  2 业绩
     */
    fun setType1(type: Int) {
        this.type = type
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.GloryBean) {
        // Both branches pass the same first three arguments; only the label string differs.
        val pick = helper.getView<ProgressbarNorView>(R.id.progressBarView)
        if (type == 1) {
            if (item != null) {
                pick.setData(
                    item.user_name, item.total, Utils.getSetDouble2(item.value),
                    String.format(context.getString(R.string.home_honour_num), cn.yc.onepro.utils.Utils.isEmptySetInt(item.value))
                )
            }
        } else if (item != null) {
            // Here the raw value goes straight into the unit_money1 format, while the count branch
            // first passes it through isEmptySetInt.
            pick.setData(
                item.user_name, item.total, Utils.getSetDouble2(item.value),
                String.format(context.getString(R.string.unit_money1), item.value)
            )
        }

        val ivIcon = helper.getView<ImageView>(R.id.homeHonourItemIv)
        val tvNumber = helper.getView<TextView>(R.id.homeHonourItemTv)
        val viewLine = helper.getView<View>(R.id.viewLine)
        GlideUtils.loadImageRound(context, item?.avatar, ivIcon, 5)
        // Each badge branch also clears the text, so a recycled holder does not keep a number from
        // a lower rank.
        if (helper.layoutPosition == 0) {
            tvNumber.setBackgroundResource(R.drawable.ic_home_three)
            tvNumber.setText("")
        } else if (helper.layoutPosition == 1) {
            tvNumber.setBackgroundResource(R.drawable.ic_home_two)
            tvNumber.setText("")
        } else if (helper.layoutPosition == 2) {
            tvNumber.setBackgroundResource(R.drawable.ic_home_one)
            tvNumber.setText("")
        } else {
            tvNumber.setBackgroundResource(R.color.white)
            // Example: layoutPosition 9 shows "10".
            tvNumber.text = (helper.layoutPosition + 1).toString()
        }
        if (helper.layoutPosition == data.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }
}
