/*
 * Binds one editable rate row inside a multi-type list whose header rows come from the type-0
 * provider. It fills the title, subtitle and value, picks a background from status, and forwards
 * taps to the registered DealRateInterface with the row's position.
 */
package cn.yc.onepro.module.team.adapter.provide

import android.view.View
import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateAdapterBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.module.team.adapter.impl.DealRateInterface
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DealRateContentProvider : BaseItemProvider<DealRateAdapterBean>() {
    /**
     * Type 1 must differ from the header provider's 0 so the adapter routes each item to the right
     * provider.
     */
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.deal_rate_detail_item
    var mDealRateClickImpl: DealRateInterface? = null

    override fun convert(helper: BaseViewHolder, data: DealRateAdapterBean) {
        val titleTv = helper.getView<TextView>(R.id.drTitleTv)
        val descTv = helper.getView<TextView>(R.id.drDescTv)
        val valueTv = helper.getView<TextView>(R.id.drValueTv)
        // A missing typeContent throws here, so every item given this view type must carry one.
        val typeContent: DealRateBean.TypeContent? = data?.typeContent ?: throw NullPointerException()
        titleTv?.text = Utils.isEmptySetValue(typeContent?.title)
        descTv?.text = Utils.isEmptySetValue(typeContent?.sub_title)
        // An entered newValue takes precedence over the stored value.
        if (TextUtils.isEmpty(typeContent?.newValue)) {
            valueTv?.text = Utils.isEmptySetValue(typeContent?.value)
        } else {
            valueTv?.text = Utils.isEmptySetValue(typeContent?.newValue)
        }
        if (typeContent?.status == 2) {
            valueTv?.setBackgroundResource(R.drawable.shape_line_loan_no_input)
        } else {
            valueTv?.setBackgroundResource(R.drawable.shape_line_loan)
        }
        // The listener is reset on every bind so it captures this row's current data; status 2
        // rows ignore taps, and nothing happens when no callback is set.
        valueTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (typeContent?.status != 2) {
                    if (null != mDealRateClickImpl) {
                        mDealRateClickImpl?.showDialog(helper.layoutPosition, data)
                    }
                }
            }
        })
    }

    fun setDealRateImpl(mDealRateClickImpl: DealRateInterface?) {
        this.mDealRateClickImpl = mDealRateClickImpl
    }
}
