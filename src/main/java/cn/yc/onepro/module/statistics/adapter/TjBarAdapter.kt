/*
 * Binds FilterDealBean rows to a bar list where each row shows its index label and a ProgressBar
 * scaled against that row's max, with the divider hidden on the final row. Selection is single:
 * setSingle clears every flag, marks one row and rebinds all, and convert then picks the bar
 * drawable from each row's flag.
 */
package cn.yc.onepro.module.statistics.adapter

import android.view.View
import android.widget.ProgressBar

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterDealBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TjBarAdapter : BaseQuickAdapter<FilterDealBean, BaseViewHolder>(R.layout.tj_bar_item_layout) {
    override fun convert(helper: BaseViewHolder, item: FilterDealBean) {
        val viewLine = helper.getView<View>(R.id.viewLine)
        val progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        helper.setText(R.id.tjMonthTv, item?.index)
        if (helper.layoutPosition == data.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
        if (item?.isSelected!!) {
            progressBar.progressDrawable = context.resources.getDrawable(R.drawable.bg_item_bar1)
        } else {
            progressBar.progressDrawable = context.resources.getDrawable(R.drawable.bg_item_bar2)

        }
        val moneyTotal = Utils.getSetDouble2(item.money_total)
        val share = moneyTotal / item.max!!
        val percent = share * 100
        // keep very small values visible with a minimum bar length
        if (percent < 3.0) {
            progressBar.progress = 3
        } else {
            val progress = percent.toInt()
            if (100 == progress) {
                progressBar.progress = 100
            } else {
                progressBar.progress = progress
            }

        }

    }
    /**
     * position must lie inside data; every other row loses its selection, and the full rebind lets
     * each bar pick up its new drawable.
     */
    fun setSingle(position: Int) {
        for (bean in data) {
            bean.isSelected = (false)
        }
        data[position]
                .isSelected = (true)
        notifyDataSetChanged()
    }
}
