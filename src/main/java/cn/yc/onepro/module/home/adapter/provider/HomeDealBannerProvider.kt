/*
 * Binds the home transaction banner row as two fixed pages built from the item's transaction data,
 * each inflated from home_header_month_layout. The banner's adapter fills each page's three amount
 * fields from its HeaderDealBean. It picks month or day labels by page position and wires the page
 * background to open the monthly or daily deal screen. The indicator bar is hidden on each bind,
 * and auto-play is always on because there are always two pages.
 */
package cn.yc.onepro.module.home.adapter.provider

import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.bingoogolapple.bgabanner.BGABanner
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *function:首页交易banner
 */

class HomeDealBannerProvider : BaseItemProvider<HomeMutilBean>(){
    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_DEAL
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
        val banner=helper.getView<BGABanner>(R.id.homeBanner)
        val transaction=item?.transaction
        // 2.1.7 has no setIndicatorVisibility: its indicator bar is the banner's only child that is not the pager.
        (0 until banner.childCount).map { banner.getChildAt(it) }.filter { it !is ViewPager }.forEach { it.visibility = View.GONE }
        // Page 0 takes transaction_today, profit_count_month and merchant_count; page 1 takes
        // transaction_day, profit_today and merchant_today. A null transaction still gives two
        // beans, built from nulls.
        val list=ArrayList<HomeMutilBean.HeaderDealBean>()
        list.add(HomeMutilBean.HeaderDealBean(transaction?.transaction_today,transaction?.profit_count_month,transaction?.merchant_count))
        list.add(HomeMutilBean.HeaderDealBean(transaction?.transaction_day,transaction?.profit_today,transaction?.merchant_today))

        banner.setAdapter(object :BGABanner.Adapter<View,HomeMutilBean.HeaderDealBean>{
            override fun fillBannerItem(banner: BGABanner?, itemView: View, model: HomeMutilBean.HeaderDealBean?, position: Int) {
                val dealTv = itemView.findViewById<TextView>(R.id.homeDealTv)
                val shareDescTv = itemView.findViewById<TextView>(R.id.homeShareDescTv)
                val platformDescTv = itemView.findViewById<TextView>(R.id.homePlatformDescTv)
                val moneyTv = itemView.findViewById<TextView>(R.id.homeMoneyTv)
                val shareTv = itemView.findViewById<TextView>(cn.yc.ruika.R.id.homeShareTv)
                val platformTv=itemView.findViewById<TextView>(cn.yc.ruika.R.id.homePlatformTv)
                val viewBg1 = itemView.findViewById<View>(R.id.viewBg1)
                val viewBg3 = itemView.findViewById<View>(R.id.viewBg3)
                val homeBg = itemView.findViewById<View>(R.id.homeBg)
                platformTv.text = Utils.isEmptySetInt(model?.memNum)//盟友数
                shareTv.text = Utils.isEmptySetDouble(model?.syDeal)//分润收益
                moneyTv.text = Utils.isEmptySetDouble(model?.allDeal)//总交易
                // The listener is set anew on every fill and captures position, so page 0 opens
                // the monthly deal screen and page 1 the daily one.
                homeBg.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View) {
                        if (position == 0) {
                            RouterUtils.getInstance().launchMonthDeal(null)
                        } else if (position == 1) {
                            RouterUtils.getInstance().launchDayDeal(null)
                        }
                    }

                })
                // Setting a listener makes these views clickable, so taps on them are consumed
                // here and do nothing.
                viewBg1.setOnClickListener { }
                viewBg3.setOnClickListener { }
                if (position == 0) {
                    dealTv.setText(R.string.home_month_deal)
                    shareDescTv.setText(R.string.home_share_profit)
                    platformDescTv.setText(R.string.home_platform_reward)
                } else if (position == 1) {
                    dealTv.setText(R.string.home_month_deal_day)
                    shareDescTv.setText(R.string.home_share_profit_day)
                    platformDescTv.setText(R.string.home_platform_reward_day)
                }
            }
        })
        // list always holds exactly two beans here, so this always takes the else branch and
        // auto-play is on.
        if (list != null && list.size > 0 && list.size == 1) {
            banner.setAutoPlayAble(false)
        } else {
            banner.setAutoPlayAble(true)
        }
        // The two empty strings are the page tips, one per bean.
        banner.setData(R.layout.home_header_month_layout, list, arrayListOf("",""))
    }

    override val layoutId: Int get() {
        return R.layout.home_item_deal_banner
    }
}
