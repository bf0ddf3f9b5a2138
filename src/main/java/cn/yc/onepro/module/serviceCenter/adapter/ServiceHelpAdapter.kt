/*
 * Fills a list of ServiceHelpBean rows from service_center_help_item_layout. For each bound row,
 * convert shows the item's name in nameTv.
 */
package cn.yc.onepro.module.serviceCenter.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.ServiceHelpBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceHelpAdapter : BaseQuickAdapter<ServiceHelpBean, BaseViewHolder>(R.layout.service_center_help_item_layout) {

    override fun convert(helper: BaseViewHolder, item: ServiceHelpBean) {
        helper.setText(R.id.nameTv, item?.name)
    }

}
