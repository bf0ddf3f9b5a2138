package cn.yc.onepro.module.homeRecruit.adapter

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.widget.card.CardAdapterHelper
import cn.yc.onepro.R
import cn.yc.onepro.bean.RecruitBean
import cn.yc.onepro.utils.QrUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Shows one large QR code per RecruitBean, built from merchant_url. Card sizing goes through
 * CardAdapterHelper on every bind.
 */
class ShopAdapter : BaseQuickAdapter<RecruitBean, BaseViewHolder>(R.layout.shop_code_item_layout) {
    private var mOnclickItemListener: OnclickItemListener? = null
    private val mCardAdapterHelper = CardAdapterHelper()
    var viewList: ArrayList<View>? = ArrayList()

    override fun convert(helper: BaseViewHolder, item: RecruitBean) {
        mCardAdapterHelper.onCreateViewHolder(recyclerView, helper.itemView)
        mCardAdapterHelper.onBindViewHolder(helper.itemView, helper.layoutPosition, itemCount)
        // One entry is appended per convert call, in bind order.
        viewList?.add(helper.getView(R.id.itemCl))
        val qrIv = helper.getView<ImageView>(R.id.shopCodeIv)
        QrUtils.createBigCode(qrIv, item?.merchant_url)
        qrIv.setOnClickListener {
            mOnclickItemListener?.onItemClickListener(helper.layoutPosition, item)
        }
    }

    /**
     * Indexes viewList directly and throws past its end.
     */
    fun getItemView(position: Int): View? {
        return viewList?.get(position)
    }

    fun setOnclickItemListener(mOnclickItemListener: OnclickItemListener) {
        this.mOnclickItemListener = mOnclickItemListener
    }

    interface OnclickItemListener {
        fun onItemClickListener(position: Int, data: RecruitBean)
    }
}
