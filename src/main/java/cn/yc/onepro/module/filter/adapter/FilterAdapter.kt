/*
 * Each filter group is shown as a title above a three-column grid of its options, and each bind
 * builds a fresh FilterChildAdapter. When an option is tapped, the child adapter updates the
 * selection first. The listener is then told the option index, the group's layout position, the
 * option and the group. setAdapterListener must run before any tap, since mAdapterListener is
 * lateinit and reading it unset throws.
 */
package cn.yc.onepro.module.filter.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.module.filter.impl.AdapterClisterner
import cn.yc.onepro.widget.decoration.GridLayoutItemDecortion

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FilterAdapter : BaseQuickAdapter<FilterBean, BaseViewHolder>(R.layout.filter_content_item_layout) {
    lateinit var mAdapterListener: AdapterClisterner
    override fun convert(helper: BaseViewHolder, item: FilterBean) {
        helper.setText(R.id.screenTitleTv, item?.name)
        val recyclerView = helper.getView<RecyclerView>(cn.yc.ruika.R.id.recyclerView)
        val adapter = FilterChildAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // Recycled holders keep their decorations, so this check stops each rebind from stacking
        // one more spacing decoration.
        if (recyclerView.itemDecorationCount <= 0) {
            recyclerView.addItemDecoration(GridLayoutItemDecortion(3, ScreenTools.dip2px(context, 10f), false))
        }
        adapter.setNewData(item?.value)
        adapter.setOnItemClickListener { _, _, position ->
            // Single-choice groups deselect the others; multi-choice groups toggle only the tapped entry
            adapter.selectAll(position, !item?.isSingle()!!)
            // layoutPosition is read when the tap happens, not when the view was bound, so it
            // stays correct after rows move.
            mAdapterListener.onItemClickListener(position, helper.layoutPosition, item.value[position], item)
        }
    }

    fun setAdapterListener(adapterListener: AdapterClisterner) {
        mAdapterListener = adapterListener
    }
}
