/*
 * Binds each terminal of a transfer record to a row showing its SN, its activation time and an
 * icon for whether it has been activated.
 */
package cn.yc.onepro.module.homeTrans.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransRecordBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TransRecordDetailAdapter : BaseQuickAdapter<TransRecordBottomBean, BaseViewHolder>(R.layout.trans_record_detail_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: TransRecordBottomBean) {
        helper.setText(R.id.rsNameTv, "SN: " + Utils.isEmptySetValue(item?.terminal_sn))
        helper.setText(R.id.rsAwardTv, "激活时间：" + Utils.isEmptySetValue(item?.active_time))

        val activeIv = helper.getView<ImageView>(R.id.activeIv)

        // Only is_active equal to 0 shows ic_active_no; any other value, or a null item, shows
        // ic_active_has.
        if (item != null && item.is_active == 0) {
            activeIv.setBackgroundResource(R.drawable.ic_active_no)
        } else {
            activeIv.setBackgroundResource(R.drawable.ic_active_has)
        }
    }
}
