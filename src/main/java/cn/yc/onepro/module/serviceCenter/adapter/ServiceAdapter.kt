/*
 * Binds each ServiceBean.HelpBean to a row inflated from service_center_help_item and shows only
 * the item's name in the nameTv view.
 */
package cn.yc.onepro.module.serviceCenter.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.ServiceBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ServiceAdapter : BaseQuickAdapter<ServiceBean.HelpBean, BaseViewHolder>(R.layout.service_center_help_item) {




    override fun convert(helper: BaseViewHolder, item: ServiceBean.HelpBean) {

        helper.setText(R.id.nameTv,item?.name)



    }
}
