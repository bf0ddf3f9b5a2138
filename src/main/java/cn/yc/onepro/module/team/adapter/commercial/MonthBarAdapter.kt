/*
 * Draws one progress bar per month, scaled against a shared max, and highlights a single selected
 * month. Callers set max through setMax1 before the rows bind. They call setSingle to move the
 * highlight, which rebinds every row.
 */
package cn.yc.onepro.module.team.adapter.commercial

import android.widget.ProgressBar

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.utils.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MonthBarAdapter : BaseQuickAdapter<MonthBarBean, BaseViewHolder>(R.layout.month_bar_item_layout) {

    //最大值
    var max: Double = 100.toDouble()

    /**
     * Zero or negative values are ignored, so max keeps its previous value (100 at first) and
     * convert never divides by zero.
     */
    public fun setMax1(max1: Double) {
        if (max1 > 0) {
            max = max1
        }
    }

    override fun convert(helper: BaseViewHolder, item: MonthBarBean) {
        val progressBar: ProgressBar = helper.getView<ProgressBar>(R.id.progressBar)
        helper?.setText(R.id.tjMonthTv, "" + DateUtils.getMonth(item?.date) + "月")
        item ?: throw NullPointerException()
        // The selected month gets the my_d1 drawable and every other month gets my_d.
        if (item.isSelected) {
            progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.my_d1)
        } else {
            progressBar.progressDrawable = context.getResources().getDrawable(R.drawable.my_d)
        }

        var transactionMoney = Utils.getSetDouble2(item.transaction_money)
        // For example, a max of 5000 and a transaction_money of 1200 give 24, which is shown as
        // progress 24 out of 100.
        var percent = transactionMoney / max * 100
        progressBar.max = 100

        // Any value under 3 percent, zero included, is raised to 3 so small months stay visible.
        // Other values are truncated by toInt, so 24.9 shows as 24.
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

        // An out-of-range position throws. notifyDataSetChanged rebinds all rows so the previously
        // selected month loses its highlight.
        data.get(position).isSelected = true
        notifyDataSetChanged()
    }
}
