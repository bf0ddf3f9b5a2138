/*
 * Fills rows of msg_js_item_layout, the same layout MsgJsAdapter uses, from MsgSystemBean, so
 * system and broker lists share one row look.
 */
package cn.yc.onepro.module.mineMsg.adapter

import android.view.View

import cn.yc.onepro.R
import cn.yc.onepro.bean.MsgSystemBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * System message rows: title, time, and a dot while is_read is 0 (unread).
 */
class MsgNewSystemAdapter : BaseQuickAdapter<MsgSystemBean, BaseViewHolder>(R.layout.msg_js_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: MsgSystemBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.timeTv, Utils.isEmptySetValue(item.create_time))
        // GONE takes the dot out of layout rather than leaving a blank; is_read 0 shows it, 1 or
        // any other value hides it.
        helper.getView<View>(R.id.viewDot).visibility = if (item.is_read == 0) View.VISIBLE else View.GONE
    }
}
