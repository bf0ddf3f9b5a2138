/*
 * Binds one team member's row in a quick-adapter list: display name, phone, owed amount and a
 * rounded avatar. Text values are passed through Utils helpers rather than set directly.
 */
package cn.yc.onepro.module.minePaymentManager.adapter

import android.widget.ImageView
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PmTeamAdapter : BaseQuickAdapter<TeamDetailBean, BaseViewHolder>(
    R.layout.pm_team_list_item_layout, null
) {
    override fun convert(helper: BaseViewHolder, item: TeamDetailBean) {
        //代理昵称
        val nickName =
            if (TextUtils.isEmpty(item?.other_nickname)) item?.nickname else item?.other_nickname
        helper.setText(R.id.agentItemNameTv, Utils.isEmptySetValue(nickName))

        //代理电话
        helper.setText(R.id.agentItemDescTv, Utils.isEmptySetValue(item?.phone))

        //代理团队货款
        helper.setText(R.id.agentItemMoneyTv, Utils.isEmptySetDouble1(item?.arrears_money))

        //代理的头像
        val memIv = helper.getView<ImageView>(cn.yc.ruika.R.id.memIv)

        // The value 4 is passed for the avatar's rounding, and ic_default_icon is passed as the
        // fallback drawable.
        GlideUtils.loadImageRound(
            context,
            item?.avatar,
            memIv,
            4,
            R.drawable.ic_default_icon
        )
    }
}
