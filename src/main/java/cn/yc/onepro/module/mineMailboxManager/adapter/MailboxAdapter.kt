package cn.yc.onepro.module.mineMailboxManager.adapter

import android.view.View

import cn.yc.onepro.R
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Mailbox rows: remark, address, a default tag, and a delete button that reports the row's data
 * position to NoticeNumChangeListener.
 */
class MailboxAdapter : BaseQuickAdapter<MailboxBean, BaseViewHolder>(R.layout.mailbox_item_layout, null) {

    private var mNoticeNumChangeListener: NoticeNumChangeListener? = null

    interface NoticeNumChangeListener {
        fun delete(position: Int)
    }

    fun setNoticeNumChangeListener(listener: NoticeNumChangeListener) {
        mNoticeNumChangeListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MailboxBean) {
        helper.setText(R.id.mailboxTitleTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.mailboxAddrTv, Utils.isEmptySetValue(item.email))
        // is_default 1 marks the default mailbox.
        helper.getView<View>(R.id.mailboxDefaultTv).visibility = if (item.is_default == 1) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.mailboxDeleteTv).setOnClickListener {
            // The position is looked up at tap time, so it stays right after earlier rows are removed.
            val position = getItemPosition(item)
            if (position >= 0) mNoticeNumChangeListener?.delete(position)
        }
    }
}
