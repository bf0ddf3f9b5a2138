/*
 * Binds one ResultsBean row of home_deal_item_layout for the monthly results list. It shows the
 * same fields as ResultsAdapter (date, transaction money, count line, platform award and profit)
 * and sets up the same three date-keyed tap regions.
 */
package cn.yc.onepro.module.homeDeal.adapter

import android.view.View
import android.widget.TextView

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.ResultsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ResultsMonthAdapter :
    BaseQuickAdapter<ResultsBean, BaseViewHolder>(R.layout.home_deal_item_layout) {
    override fun convert(helper: BaseViewHolder, item: ResultsBean) {
        // The ids for homeShareTv and homePlatformTv come from cn.yc.ruika.R, and the rest come
        // from cn.yc.onepro.R.
        val homeShareTv = helper.getView<TextView>(cn.yc.ruika.R.id.homeShareTv)
        val bgLeft = helper.getView<View>(R.id.viewBgLeft)
        val bgRight = helper.getView<View>(R.id.viewBgRight)
        val bgTop = helper.getView<View>(R.id.viewBgTop)
        // The raw date is shown here and is later passed to the three launch calls, so a null date
        // reaches them unchanged.
        helper.setText(R.id.homeDateTv, item?.date)
        helper.setText(R.id.homeMoneyTv, Utils.deciFormat(item?.transaction_money))
        // transaction_number is formatted into the home_deal_detail pattern. Money uses
        // deciFormat, and the two amounts below use isEmptySetDouble2.
        helper.setText(
            R.id.homeMoneyDescTv,
            String.format(context.getString(R.string.home_deal_detail), item?.transaction_number)
        )
        helper.setText(
            cn.yc.ruika.R.id.homePlatformTv,
            Utils.isEmptySetDouble2(item?.platform_award)
        )
        homeShareTv.text = Utils.isEmptySetDouble2(item?.transaction_profit)
        // The three regions open the day profit, month profit and month deal screens, all keyed by
        // this row's date.
        bgLeft.setOnClickListener {
            RouterUtils.getInstance().launchDayProfit(item?.date)
        }
        bgTop.setOnClickListener {
            RouterUtils.getInstance().launchMonthProfit(item?.date)
        }
        bgRight.setOnClickListener {
            RouterUtils.getInstance().launchMonthDeal(item?.date)
        }
    }

}
