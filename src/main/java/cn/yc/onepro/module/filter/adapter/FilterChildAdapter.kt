/*
 * One group's options are shown as selectable text cells, and this adapter holds their selection
 * state. The state is the string flag is_selected, where "1" means selected. selectAll is the only
 * public entry point: a select-all entry spreads its state to the whole list, and any other entry
 * takes the single or multi toggle.
 */
package cn.yc.onepro.module.filter.adapter

import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FilterChildAdapter : BaseQuickAdapter<FilterBean.Value, BaseViewHolder>(R.layout.filter_item_layout) {

    override fun convert(helper: BaseViewHolder, item: FilterBean.Value) {
        val textView = helper.getView<TextView>(R.id.screenTv)
        textView.text = item?.name
        textView.isSelected = item?.isSelected()!!
    }

    /**
     * Every flag is cleared before the flip, so the tapped entry always ends up "1", even when it
     * was already selected.
     */
    private fun setSingleSelect(position: Int) {
        for (value in data) {
            value.is_selected = "0"
        }
        data[position].is_selected = if (data[position].is_selected == "1") "0" else "1"
        notifyDataSetChanged()
    }

    /**
     * Only the tapped row changes here, so only that row is redrawn.
     */
    private fun setMultiSelect(position: Int) {

        data[position].is_selected = if (data[position].is_selected == "1") "0" else "1"
        notifyItemChanged(position)
    }

    fun selectAll(position: Int, isMulti: Boolean) {
        val value = data[position]
        // The select-all entry's own flag is not flipped on this path, so every entry copies
        // whatever that flag held before the tap.
        if (value.isSelectAll) {
            // A select-all entry copies its own state to every entry
            val select = if (value.isSelected() == true) "1" else "0"
            for (data in data) {
                data.is_selected = select
            }
            notifyDataSetChanged()
        } else {
            if (isMulti) {
                setMultiSelect(position)
            } else {
                setSingleSelect(position)
            }
        }

    }


}
