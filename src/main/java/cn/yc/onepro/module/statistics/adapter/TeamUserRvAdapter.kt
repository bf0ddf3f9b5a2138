/*
 * Binds a member row with nickname, create_time and an avatar loaded through loadImageRound.
 */
package cn.yc.onepro.module.statistics.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTeamBottomBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamUserRvAdapter : BaseQuickAdapter<FilterTeamBottomBean, BaseViewHolder>(R.layout.tj_team_user_item_layout) {

    override fun convert(helper: BaseViewHolder, item: FilterTeamBottomBean) {

        helper.setText(R.id.agentItemNameTv, item?.nickname)
        helper.setText(R.id.agentItemDescTv, item?.create_time)

        var memIv: ImageView? = helper.getView<ImageView>(cn.yc.ruika.R.id.memIv)

        // Passes 3 and ic_default_icon to loadImageRound together with the avatar.
        GlideUtils.loadImageRound(context,item?.avatar,memIv,3,R.drawable.ic_default_icon)
    }

}
