/*
 * Binds each AcDetailBean to one ac_detail_item row, putting its title, content and creation time
 * into three text views.
 */
package cn.yc.onepro.module.activityCenter.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.AcDetailBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description 活动中心-终端活动详情
 */
class AcDetailAdapter : BaseQuickAdapter<AcDetailBean, BaseViewHolder>(R.layout.ac_detail_item) {

    override fun convert(helper: BaseViewHolder, item: AcDetailBean) {
        // Each field goes through Utils.isEmptySetValue before setText, as in the other
        // activity-center adapters.
        helper.setText(R.id.acTitleTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.acContentTv, Utils.isEmptySetValue(item.content))
        helper.setText(R.id.acTimeTv, Utils.isEmptySetValue(item.create_time))
    }
}
