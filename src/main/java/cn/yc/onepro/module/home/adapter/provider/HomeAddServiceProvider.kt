/*
 * Binds the home list row for the increment entries. Each bind finds the row's RecyclerView and
 * gives it a new HomeAddServiceAdapter with a horizontal LinearLayoutManager. It adds a divider
 * once, then hands the adapter the item's increment list.
 */
package cn.yc.onepro.module.home.adapter.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.module.home.adapter.HomeAddServiceAdapter
import cn.yc.onepro.widget.decoration.MyDecoration
import cn.yc.ruika.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *function: 增值服务
 */

class HomeAddServiceProvider : BaseItemProvider<HomeMutilBean>(){
    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_ADD_SERVICE
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
        var recyclerView=helper.getView<RecyclerView>(R.id.recyclerView)
        // A fresh adapter replaces any earlier one on every bind, so a recycled row never keeps
        // the previous item's data.
        var addServiceAdapter= HomeAddServiceAdapter()
        recyclerView.adapter=addServiceAdapter
        recyclerView.layoutManager=LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        // The RecyclerView is reused across binds and keeps its decorations, so without this check
        // each bind would stack one more divider.
        if (recyclerView.itemDecorationCount <= 0) {// 设置分割线
            val decoration = MyDecoration(context, LinearLayoutManager.HORIZONTAL, cn.yc.onepro.R.drawable.divider_hor)
            recyclerView.addItemDecoration(decoration)
        }

        addServiceAdapter.setNewData(item?.increment)

    }

    override val layoutId: Int get() {
        return cn.yc.onepro.R.layout.home_add_service_item_layout
    }
}
