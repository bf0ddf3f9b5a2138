/*
 * Binds each ResourceBean into a grid cell: the title is its string resource resolved through the
 * adapter's context, and the icon is its drawable resource.
 */
package cn.yc.onepro.module.homeRecruit.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.ResourceBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareAdapter : BaseQuickAdapter<ResourceBean, BaseViewHolder>(R.layout.share_item_layout) {
    override fun convert(helper: BaseViewHolder, item: ResourceBean) {
        helper.setText(R.id.titleTv, item?.stringRes?.let { context.getString(it) })
        if (item != null) {
            helper.setImageResource(cn.yc.ruika.R.id.iconIv, item.iconRes)
        }
    }
}
