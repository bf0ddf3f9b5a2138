/*
 * Shows each item, a list of key/value beans, as a vertical nested list rendered by
 * DetailKeyAdapter.
 */
package cn.yc.onepro.module.homeDeal.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqKeyValueBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DetailAdapter :
    BaseQuickAdapter<List<FqKeyValueBean>, BaseViewHolder>(R.layout.deal_detail_item_layout) {
    override fun convert(helper: BaseViewHolder, item: List<FqKeyValueBean>) {
        var recyclerView: RecyclerView = helper.getView(cn.yc.ruika.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous item's entries.
        var adapter = DetailKeyAdapter()
        recyclerView.adapter = adapter
        // The cast hands the same list object to the nested adapter; the list is not copied.
        adapter.setNewData(item as MutableList<FqKeyValueBean>?)
    }
}
