/*
 * Uses the same bar layout, scaling and single-selection logic as the monthly transaction bars.
 * Here the bar length comes from each bean's transaction field, so the max passed to setMax1 must
 * be on that field's scale.
 */
package cn.yc.onepro.module.team.adapter.commercial

import android.widget.ProgressBar

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.utils.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MonthMemBarAdapter : BaseQuickAdapter<MonthBarBean, BaseViewHolder>(R.layout.month_bar_item_layout) {

    //最大值
    var max: Double = 100.toDouble()

    /**
     * Zero or negative max1 leaves the current max, initially 100, unchanged.
     */
    public fun setMax1(max1: Double) {
        if (max1 > 0) {
            max = max1
        }
    }

    override fun convert(helper: BaseViewHolder, item: MonthBarBean) {
        val progressBar: ProgressBar = helper.getView<ProgressBar>(R.id.progressBar)
        // The label is the month number extracted from date, followed by the 月 suffix.
        helper?.setText(R.id.tjMonthTv, "" + DateUtils.getMonth(item?.date) + "月")
        item ?: throw NullPointerException()
        if (item.isSelected) {
            progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.my_d1)
        } else {
            progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.my_d)
        }

        var transactionMoney = Utils.getSetDouble2(item.transaction)
        // For example, a max of 800 and a transaction of 40 give 5 percent, shown as progress 5. A
        // transaction of 10 gives 1.25, which is raised to the minimum of 3.
        var percent = transactionMoney / max * 100
        progressBar.max = 100

        if (percent < 3) {
            progressBar.progress =  3// 设置进度
        } else if (100.toDouble() == percent) {
            progressBar.progress = 100
        } else {
            progressBar.progress = percent.toInt()
        }
    }

    /**
     * 设置单选
     */
    fun setSingle(position: Int) {
        for(item in data) {
            item.isSelected = false
        }

        // Every flag is cleared first so only one month stays selected; an out-of-range position
        // throws.
        data.get(position).isSelected = true
        notifyDataSetChanged()
    }
}
