/*
 * Binds each team member record into a list row. It picks a display name, builds a summary line
 * from the team count and money, toggles a "new" badge and loads a rounded avatar.
 * BaseQuickAdapter calls convert for every row it binds, and rows are reused, so the badge
 * visibility is set in both branches.
 */
package cn.yc.onepro.module.team.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamAdapter : BaseQuickAdapter<TeamDetailBean, BaseViewHolder>(R.layout.com_team_list_item_layout) {
    override fun convert(helper: BaseViewHolder, item: TeamDetailBean) {
        //备注名为空时显示昵称
        var nameStr = if(TextUtils.isEmpty(item?.other_nickname)) {
            item?.nickname
        }else {
            item?.other_nickname
        }
        helper?.setText(R.id.agentItemNameTv, Utils.isEmptySetValue(nameStr))
        helper?.setText(R.id.agentItemDescTv, String.format(context.getString(R.string.team_desc_home), Utils.isEmptySetInt(item?.all_team), Utils.isEmptySetValue(item?.all_money)))

        var newTv = helper?.getView<TextView>(R.id.agentItemNewTv)
        var iconIv = helper?.getView<ImageView>(cn.yc.ruika.R.id.memIv)

        // Only an is_new of exactly 1 shows the badge; any other value, null included, hides it.
        if(item?.is_new == 1) {
            newTv?.visibility = View.VISIBLE
        }else {
            newTv?.visibility = View.GONE
        }

        GlideUtils.loadImageRound(context, item?.avatar, iconIv, 4, R.drawable.ic_default_icon)
    }
}
