/*
 * Binds each FilterDealBottomBean to a ProgressbarNorView row. The row uses the name as its label,
 * the percentage passed through getSetDouble2 against a fixed maximum of 100.0, and a tj_deal_pro
 * caption built from money and count, each with an empty-value fallback.
 */
package cn.yc.onepro.module.statistics.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.progressbar.ProgressbarNorView
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterDealBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TjDealAdapter : BaseQuickAdapter<FilterDealBottomBean, BaseViewHolder>(R.layout.tj_origin_item_layout) {
    override fun convert(helper: BaseViewHolder, item: FilterDealBottomBean) {
        val progressbarNorView = helper.getView<ProgressbarNorView>(R.id.progressBarView)
        progressbarNorView.setData(item?.name, 100.0, Utils.getSetDouble2(item?.percentage), String.format(context.getString(R.string.tj_deal_pro), Utils.isEmptySetDouble2(item?.money), Utils.isEmptySetValueInt(item?.number)))
    }
}
