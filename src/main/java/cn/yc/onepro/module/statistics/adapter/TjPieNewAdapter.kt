/*
 * Binds doughnut legend items in compact form: each FilterDealBean.Doughnut shows only its name,
 * passed through Utils.isEmptySetValue, and a swatch painted with its colour, with no money, ratio
 * bar or divider.
 */
package cn.yc.onepro.module.statistics.adapter

import android.widget.ImageView

import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterDealBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TjPieNewAdapter : BaseQuickAdapter<FilterDealBean.Doughnut, BaseViewHolder>(R.layout.tj_pie_new_item_layout) {
    override fun convert(helper: BaseViewHolder, item: FilterDealBean.Doughnut) {
        val pieIv = helper.getView<ImageView>(R.id.pieIv)
        helper.setText(R.id.pieTitleTv, Utils.isEmptySetValue(item?.name))
        item?.let { pieIv.setBackgroundColor(it.color) }
    }
}
