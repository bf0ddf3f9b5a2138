/*
 * Fills rs_month_item_layout rows from DayList entries with the title, transaction count and
 * transaction money. It shows a divider under every row except the last by comparing the holder's
 * layout position with the adapter's data size.
 */
package cn.yc.onepro.module.homeDeal.adapter

import android.view.View

import cn.yc.onepro.R
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RsMonthDetailAdapter : BaseQuickAdapter<RsMonthDetailBean.DayList, BaseViewHolder>(R.layout.rs_month_item_layout) {
    override fun convert(helper: BaseViewHolder, item: RsMonthDetailBean.DayList) {
        helper.setText(R.id.rsDateTv, item?.title)
        // isEmptySetInt comes from the app's own imported Utils, while the money call below names
        // the sbaselib Utils in full.
        helper.setText(R.id.rsDealNumTv, context.getString(R.string.home_rs_deal_num).format(Utils.isEmptySetInt(item?.transaction_number)))
        helper.setText(R.id.rsMoneyTv, cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(item?.transaction_money))
        val lineView = helper.getView<View>(R.id.viewLine)
        // The divider is hidden below the last item
        if (helper.layoutPosition == data.size - 1) {
            lineView.visibility = View.GONE
        } else {
            // Rows are recycled, so the divider must be made visible again here, or a row that was
            // once last would keep it hidden.
            lineView.visibility = View.VISIBLE
        }
    }

}
