/*
 * Binds each setting of a TeamSelfBean as a row that holds its own vertical list of entries drawn
 * by TeamChildToChildAdapter. The only callback it relays is the four-argument showDialog from the
 * entry list. It passes that call up to mDealRateClickImpl with this row's position as typePos and
 * childPos fixed at 0, and TeamSelfAdapter then puts its own row into childPos. The other three
 * callbacks are left empty here.
 */
package cn.yc.onepro.module.team.adapter.team

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamSelfChildAdapter : BaseQuickAdapter<TeamSelfBean.SettingBean, BaseViewHolder>(R.layout.team_self_child_item) {
    /**
     * TeamSelfAdapter sets this only when its isMine is false; while it is null, the safe call
     * drops forwarded dialog requests.
     */
    var mDealRateClickImpl: TeamPlatformInterface? = null
    override fun convert(helper: BaseViewHolder, item: TeamSelfBean.SettingBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // Built anew on every bind and given the setting's list as its data, which may be null.
        val mTeamAdapter = TeamChildToChildAdapter()
        recyclerView.adapter = mTeamAdapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mTeamAdapter.setNewData(item?.list)
        mTeamAdapter.setDealRateImpl(object : TeamPlatformInterface{
            override fun showAwardInfo(dataBean: TeamSelfBean?, projectBean: TeamPlatformBean?) {
            }

            override fun showDialog(typePos: Int, data: DealRateBean.TypeContent, childPos: Int) {
            }

            override fun submitData(dataBean: TeamSelfBean, lossYuan: Double, lossYuanTop: Double) {
            }

            override fun showDialog(
                typePos: Int,
                data: DealRateBean.TypeContent,
                childPos: Int,
                itemPos: Int
            ) {
                // childPos goes up as 0 because this level has no outer row position; the parent
                // adapter replaces it.
                mDealRateClickImpl?.showDialog(helper.layoutPosition, data,0,itemPos)
            }
        })
    }

    fun setDealRateImpl(mDealRateClickImpl: TeamPlatformInterface?) {
        this.mDealRateClickImpl = mDealRateClickImpl
    }


}
