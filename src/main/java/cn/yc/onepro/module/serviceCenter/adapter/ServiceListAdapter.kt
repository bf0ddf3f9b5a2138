/*
 * Shows ServiceHelpListBean.InfoBean entries in the same row layout that ServiceHelpAdapter uses.
 * It puts each entry's title, not a name, into nameTv.
 */
package cn.yc.onepro.module.serviceCenter.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.ServiceHelpListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceListAdapter : BaseQuickAdapter<ServiceHelpListBean.InfoBean, BaseViewHolder>(R.layout.service_center_help_item_layout) {

    override fun convert(helper: BaseViewHolder, item: ServiceHelpListBean.InfoBean) {
        helper.setText(R.id.nameTv, item?.title)
    }

}
