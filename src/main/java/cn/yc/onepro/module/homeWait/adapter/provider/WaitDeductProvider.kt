/*
 * Renders type-1 wait items in the wait_deduct_item layout. It shows the title, a wait_fail_hint
 * line filled from the first child's count and debt_money, and a deal button. The button opens the
 * deducted screen with that child's debt_money and balance. Because view holders are recycled,
 * both branches set the title, the description and the click listener.
 */
package cn.yc.onepro.module.homeWait.adapter.provider

import android.app.Activity
import android.widget.TextView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WaitDeductProvider : BaseItemProvider<WaitBean>() {
    override val itemViewType = 1
    override val layoutId = R.layout.wait_deduct_item

    override fun convert(helper: BaseViewHolder, data: WaitBean) {
        val nameTv = helper.getView<TextView>(R.id.nameTv)
        val descTv = helper.getView<TextView>(cn.yc.ruika.R.id.descTv)
        val dealTv = helper.getView<TextView>(R.id.dealTv)

        val list = data?.list
        // Only the first child is shown. With no children, the description and the click handler
        // are cleared on this bind.
        if (Utils.checkListNotNull(list)) {
            val child = list?.get(0)
            nameTv.text = Utils.isEmptySetValue(data?.title)
            // The format string receives two arguments, the count first and the debt amount
            // second.
            descTv.text = String.format(context.resources.getString(R.string.wait_fail_hint), Utils.isEmptySetInt(child?.count), Utils.isEmptySetDouble(child?.debt_money))

            dealTv.setOnClickListener{
                // The adapter's context must be an Activity here, because the launch call casts it
                // to one.
                RouterUtils.getInstance().launchDeductedActivity(context as Activity, child?.debt_money, child?.balance)
            }
        } else {
            nameTv.text = Utils.isEmptySetValue(data?.title)
            descTv.text = ""
            dealTv.setOnClickListener(null)
        }
    }
}
