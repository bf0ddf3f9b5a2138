/*
 * Renders the home list's message row for the HOME_MSG item type. It inflates one title view per
 * message entry and hands the batch to a scrolling marquee view inside home_item_msg_layout.
 */
package cn.yc.onepro.module.home.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.renneno.sbaselib.widget.UPMarqueeView
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @declare: 首页多个气泡消息provider
 * @projectName: OnePro
 */
class HomeMarqueenProvider : BaseItemProvider<HomeMutilBean>() {
    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_MSG
    }

    override fun convert(helper: BaseViewHolder, data: HomeMutilBean) {
        val marqueeView: UPMarqueeView = helper.getView<UPMarqueeView>(R.id.marqueeView)
        val views: MutableList<View> = ArrayList()
        // When message is null, no views are set on the marquee in this call, so a recycled row is
        // not updated by this bind.
        data?.message?.let { message ->
            message.forEach { bean ->
                val inflate: View = LayoutInflater.from(context).inflate(R.layout.home_item_msg, null)
                val titleTv: TextView = inflate.findViewById(R.id.titleTv) as TextView
                titleTv.text = bean.title
                views.add(inflate)
            }

            // Views are passed in message order, so three messages give three marquee entries in
            // the same sequence.
            marqueeView.setViews(views)
            marqueeView.setOnItemClickListener(object : UPMarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, view: View?) {
                }
            })
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_item_msg_layout
    }

}
