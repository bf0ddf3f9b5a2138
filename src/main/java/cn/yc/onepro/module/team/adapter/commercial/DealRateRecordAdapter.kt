/*
 * Binds rate change records, showing title, SN and creation time text, and picks a status icon
 * from the numeric status.
 */
package cn.yc.onepro.module.team.adapter.commercial

import android.widget.ImageView

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateRecordBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DealRateRecordAdapter : BaseQuickAdapter<DealRateRecordBean, BaseViewHolder>(R.layout.deal_rate_record_item) {
    override fun convert(helper: BaseViewHolder, item: DealRateRecordBean) {
        helper?.setText(R.id.drTitleTv, Utils.isEmptySetValue(item?.title))
        // The SN and time prefixes are added outside isEmptySetValue, so they appear even when the
        // value itself is empty.
        helper?.setText(R.id.drSnTv, "SN:" + Utils.isEmptySetValue(item?.sn))
        helper?.setText(R.id.drTimeTv, "创建时间:" + Utils.isEmptySetValue(item?.date))

        val statusIv = helper.getView<ImageView>(cn.yc.ruika.R.id.drStatusIv)
        val status = item?.status
        // Status 1 shows the pass icon, 2 refuse, 3 system and 0 audit. Any other value, including
        // null, falls back to the audit icon, so a record with status 7 looks the same as status
        // 0.
        when(status) {
            1 -> {
                statusIv?.setImageResource(R.drawable.ic_dr_status_pass)
            }
            2 -> {
                statusIv?.setImageResource(R.drawable.ic_dr_status_refuse)
            }
            0 -> {
                statusIv?.setImageResource(R.drawable.ic_dr_status_audit)
            }
            3 -> {
                statusIv?.setImageResource(R.drawable.ic_dr_status_system)
            }
            else -> {
                statusIv?.setImageResource(R.drawable.ic_dr_status_audit)
            }
        }
    }
}
