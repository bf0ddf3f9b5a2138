/*
 * Binds each TransBrandBean to one row of R.layout.terminal_brand_item: the brand name, a stock
 * line that wraps terminal_stock between a 库存 label and a 台 unit, and the brand logo drawn into
 * memIv through GlideUtils.loadImageRound. Each value passes through a Utils helper before it is
 * shown.
 */
package cn.yc.onepro.module.terRecall.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransBrandBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BrandAdapter : BaseQuickAdapter<TransBrandBean, BaseViewHolder>(R.layout.terminal_brand_item) {

    override fun convert(helper: BaseViewHolder, item: TransBrandBean) {

        helper.setText(R.id.agentItemNameTv, Utils.isEmptySetValue(item?.brand_name))
        helper.setText(R.id.agentItemDescTv, Utils.isEmptySetValue("库存： ${Utils.isEmptySetInt(item?.terminal_stock)} 台"))

        val memIv = helper.getView<ImageView>(cn.yc.ruika.R.id.memIv)

        GlideUtils.loadImageRound(context, item?.brand_logo, memIv, 4)

    }
}
