/*
 * Binds each ActivityCenterBean to an ac_list_item row: a rounded cover image loaded through
 * GlideUtils, then the title, then the period as the start and end times joined by " ~ ".
 */
package cn.yc.onepro.module.activityCenter.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.ActivityCenterBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description 活动中心列表
 */
class AcListAdapter : BaseQuickAdapter<ActivityCenterBean, BaseViewHolder>(R.layout.ac_list_item) {

    override fun convert(helper: BaseViewHolder, item: ActivityCenterBean) {
        GlideUtils.loadImageRound(context, item.image, helper.getView<ImageView>(R.id.acIv), 4)
        helper.setText(R.id.acTitleTv, Utils.isEmptySetValue(item.title))
        // Each end of the period goes through Utils.isEmptySetValue on its own, so the " ~ "
        // separator is there even when one time is missing.
        helper.setText(R.id.acTimeTv, Utils.isEmptySetValue(item.start_time) + " ~ " + Utils.isEmptySetValue(item.end_time))
    }
}
