/*
 * Binds each BankListBean row of the card list to bank_list_item: name, card type, the card number
 * after Utils.replaceBankLast, and the bank icon, loaded as a circle through GlideUtils.
 */
package cn.yc.onepro.module.mineBank.adapter

import android.widget.ImageView
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 描述：银行卡列表适配器
 */
class BankAdapter : BaseQuickAdapter<BankListBean, BaseViewHolder> {

    constructor() : super(R.layout.bank_list_item)

    override fun convert(helper: BaseViewHolder, item: BankListBean) {
        helper.setText(cn.yc.ruika.R.id.bankNameTv, item?.bank_name)
        helper.setText(cn.yc.ruika.R.id.bankTypeTv, item?.card_type)
        helper.setText(cn.yc.ruika.R.id.bankNumTv, Utils.replaceBankLast(item?.bank_code))

        // The image loads against the adapter's context into the row's bankIv view.
        GlideUtils.loadImageCircle(context, item?.icon, helper.getView<ImageView>(cn.yc.ruika.R.id.bankIv))
    }

}
