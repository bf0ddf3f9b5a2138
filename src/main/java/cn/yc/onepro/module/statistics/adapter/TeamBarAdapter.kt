/*
 * Draws team counts as horizontal bars, one row per list entry. Each bar's length is count_number
 * relative to max. The selected entry gets a different bar drawable. setSingle keeps exactly one
 * entry selected and rebinds every row.
 */
package cn.yc.onepro.module.statistics.adapter

import android.view.View
import android.widget.ProgressBar

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTeamBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamBarAdapter :
    BaseQuickAdapter<FilterTeamBean.ListBean, BaseViewHolder>(R.layout.tj_bar_item_layout) {

    /**
     * The denominator for every bar; set it with setMax before binding. A value of 0 makes the
     * ratio infinite, or NaN when the count is also 0.
     */
    var max:Double? = 100.0

    fun setMax(max: Double) {
        this.max = max
    }

    override fun convert(helper: BaseViewHolder, item: FilterTeamBean.ListBean) {
        var lineView: View = helper.getView<View>(R.id.viewLine)
        var progressBar: ProgressBar = helper.getView<ProgressBar>(R.id.progressBar)
        helper.setText(R.id.tjMonthTv, item?.index)

        // Hides the separator only under the last row.
        if (helper.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }

        // Throws if isSelected is null.
        if (item?.isSelected!!) {
            progressBar.progressDrawable =
                context.resources.getDrawable(R.drawable.bg_item_bar1)
        } else {
            progressBar.progressDrawable =
                context.resources.getDrawable(R.drawable.bg_item_bar2)
        }
        // Worked example: count 45 with max 150 gives a ratio of 0.3, so 30. Anything below 3,
        // such as 1 of 100, is raised to 3, and toInt truncates, so 57.9 shows as 57.
        var index: Double = Utils.getSetDouble2(item?.count_number)!!.toDouble() / max!!
        var index2: Double = index * 100
        index2.let {
            if (it < 3) {
                progressBar.progress = 3
            } else {
                if (100 == it.toInt()) {
                    progressBar.progress = 100
                } else {
                    progressBar.progress = it.toInt()
                }
            }
        }

    }

    /**
     * Clears every entry's flag before setting the one at position, which must be within data. The
     * full rebind then redraws each bar's drawable.
     */
    fun setSingle(position: Int) {
        data.forEach {
            it.isSelected = false
        }

        data[position].isSelected = true

        notifyDataSetChanged()
    }
}
