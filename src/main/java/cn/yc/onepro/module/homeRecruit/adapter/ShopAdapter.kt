/*
 * Binds each RecruitBean into a card that holds only a large QR code built from merchant_url.
 * Every bind runs CardAdapterHelper and records the card's root view in viewList under its layout
 * position, so getItemView can look it up. A tap on the QR code passes the current layout position
 * and the item to the listener when one is set.
 */
package cn.yc.onepro.module.homeRecruit.adapter

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.widget.card.CardAdapterHelper
import cn.yc.onepro.R
import cn.yc.onepro.bean.RecruitBean
import cn.yc.onepro.utils.QrUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShopAdapter : BaseQuickAdapter<RecruitBean, BaseViewHolder>(R.layout.shop_code_item_layout) {
    private var mOnclickItemListener: OnclickItemListener? = null
    private val mCardAdapterHelper = CardAdapterHelper()
    var viewList: ArrayList<View>? = ArrayList()

    override fun convert(helper: BaseViewHolder, item: RecruitBean) {
        mCardAdapterHelper.onCreateViewHolder(recyclerView, helper.itemView)
        mCardAdapterHelper.onBindViewHolder(helper.itemView, helper.layoutPosition, itemCount)
        // The entry for this card's position is replaced on rebind, or appended when it is new.
        val itemCl = helper.getView<View>(R.id.itemCl)
        val bindPosition = helper.layoutPosition
        // For example, binding position 2 with two entries stored appends at index 2, while
        // rebinding position 0 overwrites index 0.
        viewList?.let { list ->
            if (bindPosition < list.size) list[bindPosition] = itemCl else list.add(itemCl)
        }
        val qrIv = helper.getView<ImageView>(R.id.shopCodeIv)
        QrUtils.createBigCode(qrIv, item?.merchant_url)
        qrIv.setOnClickListener {
            // The ?. call skips the tap when no listener has been set, and the position is read at
            // tap time.
            mOnclickItemListener?.onItemClickListener(helper.layoutPosition, item)
        }
    }

    /**
     * Gives null past the end of viewList.
     */
    fun getItemView(position: Int): View? {
        return viewList?.getOrNull(position)
    }

    /**
     * This replaces any earlier listener.
     */
    fun setOnclickItemListener(mOnclickItemListener: OnclickItemListener) {
        this.mOnclickItemListener = mOnclickItemListener
    }

    interface OnclickItemListener {
        fun onItemClickListener(position: Int, data: RecruitBean)
    }
}
