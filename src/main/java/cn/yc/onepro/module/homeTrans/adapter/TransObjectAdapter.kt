/*
 * Adapter for team members, shown as a name line and a rounded avatar, with the search keyword
 * highlighted in the name when one is set. keyWord starts empty, so rows show plain text until
 * setKeyword is called. A later keyword change reaches only rows bound after it, because
 * setKeyword does not refresh the list.
 */
package cn.yc.onepro.module.homeTrans.adapter

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TransObjectAdapter : BaseQuickAdapter<TeamDetailBean,BaseViewHolder>(R.layout.trans_object_list_item_layout) {

    var keyWord: String = ""

    //实例化关键字
    fun setKeyword(keyword: String) {
        keyWord = keyword
    }

    override fun convert(helper: BaseViewHolder, item: TeamDetailBean) {
        // Uses other_nickname when non-empty, else nickname, then appends the phone in parentheses
        // only if present: nickname "Ann" with phone "123" gives "Ann(123)".
        val agentName = (if (TextUtils.isEmpty(item?.other_nickname)) Utils.isEmptySetValue(item?.nickname) else Utils.isEmptySetValue(item?.other_nickname)) + if (TextUtils.isEmpty(item?.phone))
            ""
        else
            "(${Utils.isEmptySetValue(item?.phone)})"

        if (!TextUtils.isEmpty(keyWord)) {
            helper.setText(R.id.agentItemNameTv, TextUtils.matcherSearchContent(agentName, arrayOf(keyWord)))
        } else {
            helper.setText(R.id.agentItemNameTv, agentName)
        }

        // The avatar view id comes from cn.yc.ruika.R rather than this module's R.
        val userIconIv = helper.getView<ImageView>(cn.yc.ruika.R.id.memIv)
        GlideUtils.loadImageRound(context, item?.avatar, userIconIv, 4, R.drawable.ic_default_icon)
    }
}
