/*
 * Binds the home honour row. It gives the row's RecyclerView a new HonourAdapter in a vertical
 * LinearLayoutManager and passes it the item's glory_talent list.
 */
package cn.yc.onepro.module.home.adapter.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.module.home.adapter.HonourAdapter
import cn.yc.ruika.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeHonourProvider : BaseItemProvider<HomeMutilBean>(){
    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_HONOUR
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
        var recyclerView=helper.getView<RecyclerView>(R.id.recyclerView)
        // Adapter and layout manager are replaced on each bind, so a recycled row shows only the
        // current item's list.
        var honourAdapter= HonourAdapter()
        recyclerView.adapter=honourAdapter
        recyclerView.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        honourAdapter.setNewData(item?.glory_talent)
    }

    override val layoutId: Int get() {
        return cn.yc.onepro.R.layout.home_honour_item_layout
    }
}
