/*
 * Lists team members, one row each, with a display name chosen by Utils.getNickName from three
 * name fields, a description built from the team_desc_month string, and a rounded avatar.
 */
package cn.yc.onepro.module.team.adapter.team

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MonthTeamAdapter : BaseQuickAdapter<TeamDetailBean, BaseViewHolder>(R.layout.month_item_layout) {
    override fun convert(helper: BaseViewHolder, item: TeamDetailBean) {
        helper.run { setText(R.id.monthNameTv, Utils.isEmptySetValue(Utils.getNickName(item?.other_nickname, item?.nickname, item?.real_name))) }
        // The format string receives my_money first and my_number second, in that order.
        val desc = String.format(context.getString(R.string.team_desc_month), Utils.isEmptySetValue(item?.my_money), Utils.isEmptySetValue(item?.my_number))
        helper.run {
            setText(R.id.monthDescTv, desc)
            val avatarIv = getView<ImageView>(R.id.monthIv)
            GlideUtils.loadImageRound(context, item?.avatar, avatarIv, 4, R.drawable.ic_default_icon)
        }
    }

}
