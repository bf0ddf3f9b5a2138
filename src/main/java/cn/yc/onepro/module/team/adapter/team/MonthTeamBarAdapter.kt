/*
 * Draws one progress bar per month, scaled against a shared maximum, and highlights a single
 * selected month. Call setMax1 before data is bound, since each bind reads max; setSingle moves
 * the selection and rebinds all rows.
 */
package cn.yc.onepro.module.team.adapter.team

import android.widget.ProgressBar

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.utils.DateUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MonthTeamBarAdapter : BaseQuickAdapter<MonthBarBean, BaseViewHolder>(R.layout.month_bar_item_layout) {
    var max: Double = 100.0

    fun setMax1(max1: Double) {
        this.max = max1
    }

    override fun convert(helper: BaseViewHolder, item: MonthBarBean) {
        val progressBar = helper.getView<ProgressBar>(R.id.progressBar)
        helper.setText(R.id.tjMonthTv, "${DateUtils.getMonth(item?.date)}月")
        // A null isSelected throws here.
        if (item?.isSelected!!) {
            progressBar.progressDrawable = context.resources.getDrawable(R.drawable.my_d1)
        } else {
            progressBar.progressDrawable = context.resources.getDrawable(R.drawable.my_d)
        }
        val transactionMoney = Utils.getSetDouble2(item.transaction_money)
        // Scales money to a percentage of max, so 50 of a max of 200 gives 25; a zero max yields 0
        // instead of dividing by zero.
        val proSize = if (max == 0.0) 0.0 else (transactionMoney / max) * 100
        progressBar.max = 100
        // Values under 3 are raised to 3, so 2 of 200 (1%) still shows a sliver.
        if (proSize < 3) {
            progressBar.progress = 3
        } else if (100.0 == proSize) {
            progressBar.progress = 100
        } else {
            progressBar.progress = proSize.toInt()
        }


    }

    /**
     * The position must index data; an out-of-range position throws.
     */
    fun setSingle(position: Int) {
        data.forEach {
            it.isSelected = false
        }
        this.data[position].isSelected = true
        notifyDataSetChanged()
    }
}
