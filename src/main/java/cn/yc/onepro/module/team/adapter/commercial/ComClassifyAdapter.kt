/*
 * Binds classification rows with type name, rule text, a count and a rounded image. The row's
 * layout position decides which of two divider views is shown.
 */
package cn.yc.onepro.module.team.adapter.commercial

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.ComClassifyBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ComClassifyAdapter : BaseQuickAdapter<ComClassifyBean.ClassifyBean, BaseViewHolder>(R.layout.com_classify_list_item_layout) {
    override fun convert(helper: BaseViewHolder, item: ComClassifyBean.ClassifyBean) {
        helper?.setText(R.id.agentItemNameTv, Utils.isEmptySetValue(item?.type_name))
        helper?.setText(R.id.agentItemDescTv, Utils.isEmptySetValue(item?.rule_definition))
        // count does not go through the empty-value helper; it is shown in its plain string form.
        helper?.setText(R.id.agentItemMoneyTv, item?.count.toString())

        val lineView = helper.getView<View>(R.id.viewLine)
        val noneView = helper.getView<View>(R.id.viewLine1)

        // Only layout position 1 gets viewLine1; any other position, such as 0 or 2, shows
        // viewLine. Both branches set both views because view holders are reused.
        if(helper.layoutPosition == 1) {
            lineView.visibility = View.GONE
            noneView.visibility = View.VISIBLE
        }else {
            noneView.visibility = View.GONE
            lineView.visibility = View.VISIBLE
        }

        val iconIv = helper?.getView<ImageView>(cn.yc.ruika.R.id.memIv)
        GlideUtils.loadImageRound(context, item?.image_url, iconIv, 4, R.drawable.ic_default_icon)
    }
}
