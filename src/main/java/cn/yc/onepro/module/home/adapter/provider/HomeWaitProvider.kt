/*
 * Renders the home list's to-do row for the HOME_WAIT type. It shows the pending count inside a
 * string resource, and a tap anywhere on the row opens the to-do screen through the router.
 */
package cn.yc.onepro.module.home.adapter.provider

import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.HomeMutilBean

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @declare: 首页待办事项
 * @projectName: OnePro
 */
class HomeWaitProvider : BaseItemProvider<HomeMutilBean>() {

    override val itemViewType: Int get() {
        return HomeMutilBean.HOME_WAIT
    }

    override fun convert(helper: BaseViewHolder, data: HomeMutilBean) {
        // The count is passed as text, e.g. 3 becomes "3", and substituted into the home_wait_deal
        // format.
        var format = String.format(context.getString(R.string.home_wait_deal), data?.todo_num.toString())
        helper.setText(R.id.waitTv, format)
        // Set on every bind, so a recycled row's earlier listener is replaced.
        helper.itemView.setOnClickListener { RouterUtils.getInstance().launchWait() }
    }

    override val layoutId: Int get() {
        return R.layout.home_wait_item_layout
    }

}
