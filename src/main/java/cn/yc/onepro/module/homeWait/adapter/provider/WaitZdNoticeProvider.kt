/*
 * Renders type-3 items, and through WaitAdapter.getType every type above 3, reusing
 * wait_deduct_item with a fixed ic_wait_hk_money icon. The first child supplies repayment_day for
 * the description and date for the title line, formatted with fq_pm_zd_day and fq_pm_zd_month.
 */
package cn.yc.onepro.module.homeWait.adapter.provider

import android.widget.ImageView
import android.widget.TextView
import cn.yc.onepro.R
import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WaitZdNoticeProvider : BaseItemProvider<WaitBean>(){
    override val itemViewType = 3
    override val layoutId = R.layout.wait_deduct_item

    override fun convert(helper: BaseViewHolder, data: WaitBean) {
        val nameTv = helper.getView<TextView>(R.id.nameTv)
        val descTv = helper.getView<TextView>(cn.yc.ruika.R.id.descTv)
        val dealTv = helper.getView<TextView>(R.id.dealTv)
        val titleTv = helper.getView<TextView>(R.id.titleTv)
        val icon = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)

        val list = data?.list
        // The icon is set before the branch, so items with and without children both show it.
        icon.setImageResource(R.drawable.ic_wait_hk_money)
        if (Utils.checkListNotNull(list)) {
            val child = list?.get(0)

            nameTv.text = Utils.isEmptySetValue(data?.title)
            descTv.text = String.format(context.resources.getString(R.string.fq_pm_zd_day) ,Utils.isEmptySetValue(child?.repayment_day))
            titleTv.text = String.format(context.resources.getString(R.string.fq_pm_zd_month) ,Utils.isEmptySetValue(child?.date))

            dealTv.setOnClickListener { }
        } else {
            nameTv.text = Utils.isEmptySetValue(data?.title)
            descTv.text = ""
            titleTv.text = ""
        }
    }

}
