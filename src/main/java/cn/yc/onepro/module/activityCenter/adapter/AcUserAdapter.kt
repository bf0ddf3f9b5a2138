/*
 * Binds each AcUserBean to an ac_user_item row: the avatar is loaded as a circle through
 * GlideUtils, and the name and terminal serial number are shown as text.
 */
package cn.yc.onepro.module.activityCenter.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.AcUserBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description 活动中心-用户：参与活动的用户及其终端
 */
class AcUserAdapter : BaseQuickAdapter<AcUserBean, BaseViewHolder>(R.layout.ac_user_item) {

    override fun convert(helper: BaseViewHolder, item: AcUserBean) {
        // The avatar value goes to GlideUtils as it is, while name and terminal_sn first pass
        // through Utils.isEmptySetValue.
        GlideUtils.loadImageCircle(context, item.avatar, helper.getView<ImageView>(R.id.acAvatarIv))
        helper.setText(R.id.acNameTv, Utils.isEmptySetValue(item.name))
        helper.setText(R.id.acSnTv, Utils.isEmptySetValue(item.terminal_sn))
    }
}
