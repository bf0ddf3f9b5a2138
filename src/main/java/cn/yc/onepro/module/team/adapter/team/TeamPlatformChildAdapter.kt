/*
 * Binds rate rows inside one platform section: fills the title, subtitle and value, sets the
 * background from is_edit, and reports taps on editable values through the three-argument
 * showDialog.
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

class TeamPlatformChildAdapter : BaseQuickAdapter<DealRateBean.TypeContent, BaseViewHolder>(R.layout.deal_rate_detail_item) {
    var mDealRateClickImpl: TeamPlatformInterface? = null
    override fun convert(helper: BaseViewHolder, item: DealRateBean.TypeContent) {
        val titleTv = helper.getView<TextView>(R.id.drTitleTv)
        val descTv = helper.getView<TextView>(R.id.drDescTv)
        val valueTv = helper.getView<TextView>(R.id.drValueTv)
        titleTv?.text = Utils.isEmptySetValue(item?.title)
        descTv?.text = Utils.isEmptySetValue(item?.sub_title)
        // A non-empty newValue is shown in place of the stored value.
        if (TextUtils.isEmpty(item?.newValue)) {
            valueTv?.text = Utils.isEmptySetValue(item?.value)
        } else {
            valueTv?.text = Utils.isEmptySetValue(item?.newValue)
        }
        // Rows with is_edit 0 look disabled; only is_edit 1 taps are reported, so other values
        // look active but ignore taps.
        if (item?.is_edit == 0) {
            valueTv?.setBackgroundResource(R.drawable.shape_line_loan_no_input)
        } else {
            valueTv?.setBackgroundResource(R.drawable.shape_line_loan)
        }
        valueTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item?.is_edit == 1) {
                    // Without a registered callback an editable tap throws; TeamPlatformAdapter
                    // registers one right after setting the data.
                    if (mDealRateClickImpl == null) {
                        throw NullPointerException()
                    }
                    // This row's position is passed as positionChild and 0 as position, which the
                    // parent adapter replaces with its own row position.
                    mDealRateClickImpl?.showDialog(helper.layoutPosition, item
                            ?: throw NullPointerException(), 0)
                }
            }
        })
    }

    fun setDealRateImpl(mDealRateClickImpl: TeamPlatformInterface?) {
        this.mDealRateClickImpl = mDealRateClickImpl
    }
}
