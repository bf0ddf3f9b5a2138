/*
 * Binds TransBrandBean rows into terminal_brand_item, showing the brand name, a stock line built
 * from terminal_stock, and the brand logo loaded as a rounded image into memIv.
 */
package cn.yc.onepro.module.homeTerminalManger.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransBrandBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TIMgBrandAdapter :
    BaseQuickAdapter<TransBrandBean, BaseViewHolder>(R.layout.terminal_brand_item) {
    override fun convert(helper: BaseViewHolder, item: TransBrandBean) {
        // This file imports Utils from cn.renneno.sbaselib, not the app's cn.yc.onepro.utils.
        helper.setText(R.id.agentItemNameTv, Utils.isEmptySetValue(item?.brand_name))
        // The stock count is formatted into the sentence first, and the whole sentence is then
        // passed through isEmptySetValue.
        helper.setText(
            R.id.agentItemDescTv, Utils.isEmptySetValue(
                "库存数量： ${Utils.isEmptySetInt(item?.terminal_stock)} 台"
            )
        )
        GlideUtils.loadImageRound(
            context,
            item?.brand_logo,
            helper.getView<ImageView>(R.id.memIv),
            4
        )
    }
}
