/*
 * Binds header rows (view type 0) of the rate list, showing the item's type title.
 */
package cn.yc.onepro.module.team.adapter.provide

import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateAdapterBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DealRateHeaderProvider : BaseItemProvider<DealRateAdapterBean>() {
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.deal_rate_header_item

    override fun convert(helper: BaseViewHolder, data: DealRateAdapterBean) {
        if (data == null) {
            throw NullPointerException()
        }
        val type: DealRateBean.TType? = data.type
        // With a null type the title is left untouched, so a recycled view keeps its previous
        // text.
        if (type != null) {
            helper.setText(R.id.policyNameTv, Utils.isEmptySetValue(type.title))
        }
    }
}
