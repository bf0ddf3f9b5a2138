/*
 * Binds WalletDetailBean.DateList records into wallet detail rows. Title, money and creation time
 * always show, while brand and SN appear only when sn is non-empty. A numeric status picks the
 * right-hand label and its color resource, and every text value passes through
 * Utils.isEmptySetValue.
 */
package cn.yc.onepro.module.mineWallet.adapter

import android.view.View
import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.WalletDetailBean
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WalletDetailAdapter: BaseQuickAdapter<WalletDetailBean.DateList, BaseViewHolder>(R.layout.walet_detail_item_layout){

    override fun convert(helper: BaseViewHolder, item: WalletDetailBean.DateList) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item?.title))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetValue(item?.money))
        helper.setText(R.id.rsTimeTv, Utils.isEmptySetValue(item?.create_time))

        val brandTv = helper.getView<TextView>(R.id.rsBrandTv)
        val rightTv = helper.getView<TextView>(R.id.rsRightTv)
        val rightSnTv = helper.getView<TextView>(R.id.rsRightSnTv)
        // Rows are recycled, so both branches set visibility explicitly; otherwise a row without
        // sn could still show a previous row's brand and SN.
        if(!TextUtils.isEmpty(item?.sn)) {
            brandTv.text = Utils.isEmptySetValue(item?.brand_name)
            rightSnTv.text = "SN:${Utils.isEmptySetValue(item?.sn)}"
            rightSnTv.visibility = View.VISIBLE
            brandTv.visibility = View.VISIBLE
        }else{
            rightSnTv.visibility = View.GONE
            brandTv.visibility = View.GONE
        }
        // Statuses 2, 3 and 5 use color_FF7F00, statuses 4 and 6 use color_F43636, and status 1
        // uses color_b8b8b8. Any other value, null included, leaves rightTv's text and color as
        // the last binding set them.
        when (item?.status) {
            1 -> {
                rightTv.text = Utils.isEmptySetValue("")
                rightTv.setTextColor(context.resources.getColor(R.color.color_b8b8b8))
            }
            2 -> {
                rightTv.text = "入账中"
                rightTv.setTextColor(context.resources.getColor(R.color.color_FF7F00))
            }
            3 -> {
                rightTv.text = "扣款中"
                rightTv.setTextColor(context.resources.getColor(R.color.color_FF7F00))
            }
            4 -> {
                rightTv.text = "扣款失败，请立即处理"
                rightTv.setTextColor(context.resources.getColor(R.color.color_F43636))
            }
            5 -> {
                rightTv.text = "提现中"
                rightTv.setTextColor(context.resources.getColor(R.color.color_FF7F00))
            }
            6 -> {
                rightTv.text = "提现失败"
                rightTv.setTextColor(context.resources.getColor(R.color.color_F43636))
            }
        }
    }

}
