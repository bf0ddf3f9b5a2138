/*
 * Binds the home header row, filling three amount texts from the item's transaction and opening
 * the results screen when the row is clicked.
 */
package cn.yc.onepro.module.home.adapter.provider

import android.view.View

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.HomeMutilBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *function:顶部
 */

class HomeHeaderProvider : BaseItemProvider<HomeMutilBean>(){
    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_HEADER
    }

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
        var transaction=item?.transaction
        // These formatters come from cn.renneno.sbaselib.utils.Utils, not the cn.yc.onepro Utils
        // used by the deal banner. A null transaction passes nulls to them.
        helper.setText(R.id.homeMoneyTv,Utils.deciFormat(transaction?.transaction_today))
        helper.setText(cn.yc.ruika.R.id.homeShareTv,Utils.setEmptyDouble2(item?.transaction?.profit_month))
        helper.setText(cn.yc.ruika.R.id.homePlatformTv,Utils.setEmptyDouble2(item?.transaction?.platform_reward))
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeMutilBean, position: Int) {
        super.onClick(helper, view, data, position)
        // Runs after the base handler whatever view or position is passed, so every click on the
        // row opens the same screen.
        RouterUtils.getInstance().launchResults()
    }

    override val layoutId: Int get() {
        return R.layout.home_header_month_layout
    }
}
