/*
 * Binds one MsgJsBean per list row; convert runs on every bind, recycled rows included.
 */
package cn.yc.onepro.module.mineMsg.adapter

import android.view.View

import cn.yc.onepro.R
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Broker message rows: title, time, and a dot while read_status is 0 (unread).
 */
class MsgJsAdapter : BaseQuickAdapter<MsgJsBean, BaseViewHolder>(R.layout.msg_js_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: MsgJsBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.timeTv, Utils.isEmptySetValue(item.create_time))
        // Both branches set visibility, so a recycled row never keeps a stale dot; any read_status
        // but 0, such as 1, hides it.
        helper.getView<View>(R.id.viewDot).visibility = if (item.read_status == 0) View.VISIBLE else View.GONE
    }
}
