/*
 * Lists platform sections, each with a title, a cut-off time, an info icon and its own nested
 * TeamPlatformChildAdapter of rate rows. Child taps are relayed to this adapter's callback with
 * the section's position added, and the info icon calls showAwardInfo with the section item. The
 * callback is read at click time, not bind time, so setDealRateImpl only has to run before taps
 * occur.
 */
package cn.yc.onepro.module.team.adapter.team

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamPlatformAdapter : BaseQuickAdapter<TeamPlatformBean, BaseViewHolder>(R.layout.team_platform_deal_rate_item_layout) {


    var mDealRateClickImpl: TeamPlatformInterface? = null
    override fun convert(helper: BaseViewHolder, item: TeamPlatformBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.title))
        helper.setText(R.id.timeTv, Utils.isEmptySetValue(item?.cut_off_time))
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        helper.getView<View>(R.id.questIv).setOnClickListener {
            if (mDealRateClickImpl != null) {
                mDealRateClickImpl?.showAwardInfo(null, item)
            }
        }

        // A fresh child adapter is created on every bind, replacing the one from the row's
        // previous item.
        val adapter = TeamPlatformChildAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setNewData(item?.list)
        adapter.setDealRateImpl(object : TeamPlatformInterface {
            override fun showDialog(
                positionChild: Int,
                childData: DealRateBean.TypeContent,
                position: Int
            ) {
                if (mDealRateClickImpl != null) {
                    // helper.layoutPosition is read when the tap happens, filling in the position
                    // the child leaves as 0.
                    mDealRateClickImpl?.showDialog(positionChild, childData, helper.layoutPosition)
                }
            }

            // The child adapter only calls the three-argument showDialog, so these remaining
            // methods are left empty.
            override fun submitData(
                data: TeamSelfBean,
                truthMoney: Double,
                loadMoney: Double
            ) {

            }

            override fun showAwardInfo(
                data: TeamSelfBean?,
                dealRateBean: TeamPlatformBean?
            ) {

            }

            override fun showDialog(
                positionChild: Int,
                childData: DealRateBean.TypeContent,
                position: Int,
                positionChildToChild: Int
            ) {

            }
        })

        val parentCl = helper.getView<View>(R.id.parentCl)
        // The first section gets a different background from the rest.
        if (helper.layoutPosition == 0) {
            parentCl.setBackgroundResource(R.drawable.ic_dr_bg_bottom)
        } else {
            parentCl.setBackgroundResource(R.drawable.ic_dr_bg)
        }
    }

    fun setDealRateImpl(mDealRateClickImpl: TeamPlatformInterface?) {
        this.mDealRateClickImpl = mDealRateClickImpl
    }
}
