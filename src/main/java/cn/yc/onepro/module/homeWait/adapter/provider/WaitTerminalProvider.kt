/*
 * Renders type-2 items as a title plus a nested vertical RecyclerView that lists every child in
 * data.list through WaitTerminalAdapter. Tapping a child opens a transfer-record detail when the
 * child's type is 1, or a return-record detail otherwise. Each launch passes the child id, its
 * position and 2.
 */
package cn.yc.onepro.module.homeWait.adapter.provider

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.module.homeWait.adapter.WaitTerminalAdapter
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WaitTerminalProvider : BaseItemProvider<WaitBean>(){
    override val itemViewType = 2
    override val layoutId = R.layout.wait_terminal_item

    override fun convert(helper: BaseViewHolder, data: WaitBean) {
        val nameTv = helper.getView<TextView>(R.id.nameTv)
        val rcy = helper.getView<RecyclerView>(cn.yc.ruika.R.id.recyclerView)

        nameTv.text = Utils.isEmptySetValue(data?.title)

        // A new adapter and layout manager are created on every bind, so the nested list never
        // keeps rows from an item previously bound to this holder.
        val adapter = WaitTerminalAdapter()
        rcy.adapter = adapter
        rcy.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setNewData(data?.list)

        adapter.setOnItemClickListener { _, _, position ->
            val child = adapter.data[position]
            if (child.type == 1) {
                // The context is cast to Activity, so this provider must be used in an adapter
                // attached to an Activity.
                RouterUtils.getInstance().launchTransRecordDetail(context as Activity, child.id, position, 2)
            } else {
                RouterUtils.getInstance().launchResendBackRecordDetail(context as Activity, child.id, position, 2)
            }
        }
    }
}
