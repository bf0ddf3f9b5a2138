/*
 * Renders doughnut legend entries. Each FilterDealBean.Doughnut supplies its colour for a swatch
 * and for both ends of the progress-bar gradient, plus its name, its money text and a bar filled
 * by ratio_num out of 100. Items sit two per row, so the divider is hidden for every item that
 * falls in the last row.
 */
package cn.yc.onepro.module.statistics.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.widget.progressbar.ProgressbarNorView
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterDealBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TjPieAdapter : BaseQuickAdapter<FilterDealBean.Doughnut, BaseViewHolder>(R.layout.tj_pie_item_layout) {
    override fun convert(helper: BaseViewHolder, item: FilterDealBean.Doughnut) {
        val pieIv = helper.getView<ImageView>(R.id.pieIv)
        val pieLinkRateTv = helper.getView<TextView>(R.id.pieLinkRateTv)
        val progressBarView = helper.getView<ProgressbarNorView>(R.id.progressBarView)
        val viewLine = helper.getView<View>(R.id.viewLine)
        helper.setText(R.id.pieTitleTv, Utils.isEmptySetValue(item?.name))
        item?.let { pieIv.setBackgroundColor(it.color) }
        helper.setText(R.id.pieDescTv, Utils.setEmptyDouble1(item?.money))
        item?.let { progressBarView.setStartAndEndColor(it.color, it.color) }
        progressBarView.setProType(0)
        // ratio fills both the first and the last argument slots, and ratio_num fills the value
        // slot next to the 100.0 maximum.
        progressBarView.setData(item?.ratio, 100.0, cn.renneno.sbaselib.utils.Utils.getSetDouble2(item?.ratio_num), item?.ratio)
        // items are laid out two per row; hide the divider on the last row
        if (data.size % 2 == 0) {
            // With an even count such as 6, positions 4 and 5 meet position + 2 >= 6, so both lose
            // the divider.
            if (helper.layoutPosition + 2 >= data.size) {
                viewLine.visibility = View.GONE
            } else {
                viewLine.visibility = View.VISIBLE
            }
        } else {
            // With an odd count such as 5, only position 4 sits on the last row, so only it loses
            // the divider.
            if (helper.layoutPosition + 1 >= data.size) {
                viewLine.visibility = View.GONE
            } else {
                viewLine.visibility = View.VISIBLE
            }
        }
    }
}
