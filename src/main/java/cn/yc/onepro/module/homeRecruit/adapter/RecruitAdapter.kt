/*
 * Binds each RecruitBean into a card that shows its title, its invite code, a QR code built from
 * agent_url, a rounded avatar and a corner-cut background image. Each bind first passes the item
 * view to CardAdapterHelper. It then stores the card's root view in viewList under its layout
 * position, so getItemView can return it by position. A tap on the QR image sends the holder's
 * position and item to the listener set through setOnclickItemListener. With no listener set, the
 * tap does nothing.
 */
package cn.yc.onepro.module.homeRecruit.adapter

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.widget.card.CardAdapterHelper
import cn.yc.onepro.R
import cn.yc.onepro.bean.RecruitBean
import cn.yc.onepro.utils.QrUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecruitAdapter : BaseQuickAdapter<RecruitBean, BaseViewHolder>(R.layout.recruit_item_layout) {
    private var mOnclickItemListener: OnclickItemListener? = null
    private val mCardAdapterHelper = CardAdapterHelper()
    var viewList: ArrayList<View>? = ArrayList()

    override fun convert(helper: BaseViewHolder, item: RecruitBean) {
        // This runs inside convert, so CardAdapterHelper sees the view on every bind, including
        // recycled holders, not only when a holder is first created.
        mCardAdapterHelper.onCreateViewHolder(recyclerView, helper.itemView)
        mCardAdapterHelper.onBindViewHolder(helper.itemView, helper.layoutPosition, itemCount)
        // The entry for this card's position is replaced on rebind, or appended when it is new.
        val itemCl = helper.getView<View>(R.id.itemCl)
        val bindPosition = helper.layoutPosition
        // For example, with three entries stored, binding position 1 overwrites index 1 and
        // binding position 3 appends at index 3.
        viewList?.let { list ->
            if (bindPosition < list.size) list[bindPosition] = itemCl else list.add(itemCl)
        }
        val iconIv: ImageView = helper.getView(R.id.recruitIconIv)
        val photoIv = helper.getView<ImageView>(R.id.recruitBgIv)
        val qrIv = helper.getView<ImageView>(R.id.recruitCodeIv)
        helper.setText(R.id.recruitNameTv, item?.title)
        helper.setText(R.id.recruitCodeTv, "邀请码:" + item?.alliance_code)
        QrUtils.createCode(qrIv, item?.agent_url)
        GlideUtils.loadImageRound(context, item?.avatar, iconIv, 4)
        GlideUtils.loadImageCorner(context, item?.image, photoIv, 6)
        // The position is read when the tap happens, so it reflects where the holder sits then,
        // not where it was bound.
        qrIv.setOnClickListener {
            if (mOnclickItemListener != null && item != null) {
                mOnclickItemListener?.onItemClickListener(helper.layoutPosition, item)
            }
        }
        // These sizes are read during the bind, before the Glide loads above have finished.
        LogUtils.i("height ====>" + photoIv.height)
        LogUtils.i("height ====>" + photoIv.measuredHeight)
        LogUtils.i("width ====>" + photoIv.width)
    }

    /**
     * Gives null for a position past the entries added so far.
     */
    fun getItemView(position: Int): View? {
        return viewList?.getOrNull(position)
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnclickItemListener(mOnclickItemListener: OnclickItemListener) {
        this.mOnclickItemListener = mOnclickItemListener
    }

    interface OnclickItemListener {
        fun onItemClickListener(position: Int, data: RecruitBean)
    }
}
