/*
 * Binds a list of plain strings into wallet_day_item_layout rows, putting each string through
 * Utils.isEmptySetValue before setting it on walletTitleTv.
 */
package cn.yc.onepro.module.mineWallet.adapter

import cn.yc.onepro.R
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WalletDayAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.wallet_day_item_layout){

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.walletTitleTv, Utils.isEmptySetValue(item))
    }

}
