/*
 * Binds one day's entry of RsMonthDetailBean: the title, terminal serial, time, money and profit,
 * plus a rounded icon loaded with GlideUtils.
 */
package cn.yc.onepro.module.homeDeal.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.RsMonthDetailBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RsDayDealAdapter :
    BaseQuickAdapter<RsMonthDetailBean.DayList, BaseViewHolder>(R.layout.rs_day_deal_item_layout) {
    override fun convert(helper: BaseViewHolder, item: RsMonthDetailBean.DayList) {
        val iconIv = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item?.title))
        // The "SN:" prefix is added before isEmptySetValue runs, so its argument is never empty. A
        // null terminal_sn shows as "SN:null".
        helper.setText(R.id.rsSnTv, Utils.isEmptySetValue("SN:" + item?.terminal_sn))
        helper.setText(R.id.rsTimeTv, Utils.isEmptySetValue(item?.time))
        // Money is passed through isEmptySetDouble2, while profit goes through isEmptySetValue and
        // appears as given.
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetDouble2(item?.money))
        helper.setText(R.id.rsRightTv, Utils.isEmptySetValue(item?.profit))
        GlideUtils.loadImageRound(context, item?.icon, iconIv, 3)


    }

}
