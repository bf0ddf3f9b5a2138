/*
 * Renders one honour-board row per GloryBean, with name, today's transaction, active count and a
 * circular avatar. The row's position then picks a rank badge and sets the divider. Positions 0 to
 * 2 get drawable badges with no text, and later rows get a white background with a 1-based number.
 * The divider is hidden only on the last row.
 */
package cn.yc.onepro.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description 首页荣誉榜适配器
 */
class HonourAdapter : BaseQuickAdapter<HomeMutilBean.GloryBean, BaseViewHolder>(R.layout.home_item_honour) {

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.GloryBean) {

        helper.setText(R.id.homeHonourNameItemTv, Utils.isEmptySetValue(item?.name))
        helper.setText(R.id.honourMoneyTv, Utils.setEmptyDouble1(item?.transaction_today))
        helper.setText(R.id.honourRightTv, String.format(context.getString(R.string.home_honour_num), Utils.isEmptySetValue(item?.active_num)))
        val ivIcon = helper.getView<ImageView>(R.id.homeHonourItemIv)
        val tvNumber = helper.getView<TextView>(R.id.homeHonourItemTv)
        val viewLine = helper.getView<View>(R.id.viewLine)
        GlideUtils.loadImageCircle(context, item?.face, ivIcon)
        // Cleared first because a recycled holder may still show a number from a row ranked fourth
        // or lower; only the else branch sets text again.
        tvNumber.text = ""
        if (helper.layoutPosition == 0) {
            tvNumber.setBackgroundResource(R.drawable.ic_home_three)
        } else if (helper.layoutPosition == 1) {
            tvNumber.setBackgroundResource(R.drawable.ic_home_two)
        } else if (helper.layoutPosition == 2) {
            tvNumber.setBackgroundResource(R.drawable.ic_home_one)
        } else {
            tvNumber.setBackgroundResource(R.color.white)
            // Example: layoutPosition 3 shows "4".
            tvNumber.text = (helper.layoutPosition + 1).toString()
        }
        // Example: with 5 rows, only position 4 hides the divider line.
        if (helper.layoutPosition == data.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }
}
