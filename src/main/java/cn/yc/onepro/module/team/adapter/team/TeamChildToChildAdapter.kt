/*
 * Binds rate rows of the innermost nested list: fills the title, subtitle and value, greys out
 * non-editable rows, and reports taps on editable values to a TeamPlatformInterface through the
 * four-argument showDialog.
 */
package cn.yc.onepro.module.team.adapter.team

import android.view.View
import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamChildToChildAdapter : BaseQuickAdapter<DealRateBean.TypeContent, BaseViewHolder>(R.layout.deal_rate_detail_item) {
    var mDealRateClickImpl: TeamPlatformInterface? = null
    override fun convert(helper: BaseViewHolder, item: DealRateBean.TypeContent) {
        val titleTv = helper.getView<TextView>(R.id.drTitleTv)
        val descTv = helper.getView<TextView>(R.id.drDescTv)
        val valueTv = helper.getView<TextView>(R.id.drValueTv)
        titleTv?.text = Utils.isEmptySetValue(item?.title)
        descTv?.text = Utils.isEmptySetValue(item?.sub_title)
        if (TextUtils.isEmpty(item?.newValue)) {
            valueTv?.text = Utils.isEmptySetValue(item?.value)
        } else {
            valueTv?.text = Utils.isEmptySetValue(item?.newValue)
        }
        // Only is_edit 0 gets the no-input background, yet only is_edit 1 responds to taps, so any
        // other value looks editable but does nothing.
        if (item?.is_edit == 0) {
            valueTv?.setBackgroundResource(R.drawable.shape_line_loan_no_input)
        } else {
            valueTv?.setBackgroundResource(R.drawable.shape_line_loan)
        }
        valueTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item?.is_edit == 1) {
                    // A tap on an editable value with no callback registered throws, so
                    // setDealRateImpl must run before users can tap.
                    if (mDealRateClickImpl == null) {
                        throw NullPointerException()
                    }
                    // The outer two positions are fixed at 0; this row's position goes in
                    // positionChildToChild.
                    mDealRateClickImpl?.showDialog(0, item ?: throw NullPointerException(), 0, helper.layoutPosition)
                }
            }
        })
    }

    fun setDealRateImpl(mDealRateClickImpl: TeamPlatformInterface?) {
        this.mDealRateClickImpl = mDealRateClickImpl
    }
}
