/*
 * Binds each TeamSelfBean row: title and time text, a nested vertical list of its settings drawn
 * by TeamSelfChildAdapter and, when isMine is false, a payment summary. The summary adds up, for
 * each setting, the product of its first two entries' amounts. It compares that total with the
 * remaining money and picks the button text and hint from the sign of the difference. Clicks flow
 * outward through mDealRateClickImpl. The question icon, pay button and nested dialog callbacks
 * read it only when clicked, so setting it after rows are bound still takes effect.
 */
package cn.yc.onepro.module.team.adapter.team

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.widget.ShadowDrawable
import cn.yc.onepro.R
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 团队系统-自己的分利
 */
class TeamSelfAdapter(var isMine: Boolean) : BaseQuickAdapter<TeamSelfBean, BaseViewHolder>(R.layout.team_self_deal_rate_item_layout) {
    /**
     * Shared by every row; while null, taps on the question icon, the pay button and nested dialog
     * requests do nothing.
     */
    var mDealRateClickImpl: TeamPlatformInterface? = null
    override fun convert(helper: BaseViewHolder, item: TeamSelfBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.title))
            .setText(R.id.timeTv, Utils.isEmptySetValue(item?.cut_off_time))
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val descTv = helper.getView<TextView>(R.id.descTv)
        val payBtn = helper.getView<Button>(R.id.payBtn)
        val hjCl = helper.getView<View>(R.id.hjCl)
        helper.getView<View>(R.id.questIv).setOnClickListener {
            if (mDealRateClickImpl != null) {
                mDealRateClickImpl?.showAwardInfo(item, null)
            }
        }
        // A new child adapter is built on every bind, so a recycled row keeps nothing from its
        // earlier item in the nested list.
        val mTeamAdapter = TeamSelfChildAdapter()
        recyclerView.adapter = mTeamAdapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mTeamAdapter.setNewData(item?.setting)
        val parentCl = helper.getView<View>(R.id.parentCl)
        // Only the row at position 0 gets the ic_dr_bg_bottom background; every other row uses
        // ic_dr_bg.
        if (helper.layoutPosition==0){
            parentCl.setBackgroundResource(R.drawable.ic_dr_bg_bottom)
        }else{
            parentCl.setBackgroundResource(R.drawable.ic_dr_bg)
        }

        // In isMine mode the payment block is hidden and the child adapter gets no listener, so
        // nested dialog requests go no further.
        if (isMine) {
            hjCl.visibility = View.GONE
        } else {
            hjCl.visibility = View.VISIBLE
            mTeamAdapter.setDealRateImpl(object :
                TeamPlatformInterface {
                override fun showAwardInfo(
                    dataBean: TeamSelfBean?,
                    projectBean: TeamPlatformBean?
                ) {
                }

                override fun showDialog(
                    typePos: Int,
                    data: DealRateBean.TypeContent,
                    childPos: Int
                ) {
                }

                override fun submitData(
                    dataBean: TeamSelfBean,
                    lossYuan: Double,
                    lossYuanTop: Double
                ) {
                }

                override fun showDialog(
                    typePos: Int,
                    data: DealRateBean.TypeContent,
                    childPos: Int,
                    itemPos: Int
                ) {
                    // typePos arriving here is the setting's row inside the child adapter, and
                    // childPos is replaced with this outer row's position, so the listener
                    // receives (setting row, data, outer row, entry position).
                    mDealRateClickImpl?.showDialog(typePos, data, helper.layoutPosition, itemPos)
                }
            })
            //支付按钮样式
            ShadowDrawable.setShadowDrawable(
                payBtn, ContextCompat.getColor(context, R.color.color_4e7bf5),
                ScreenTools.dip2px(context, 2.toFloat()), ContextCompat.getColor(
                    context,
                    R.color.white
                ), ScreenTools.dip2px(context, 6.toFloat()), 0, 0
            )
            // The remaining balance that the sum of the settings is compared against.
            var moneyLeft = Utils.setEmptyDouble(item?.lave_money).toDouble()
            var moneyRight = 0.0
            // 设置的金额
            item?.setting?.forEach {
                val list = it.list
                if (list==null){
                    // Like the short-list case below, a setting with a null list is skipped and
                    // adds nothing to moneyRight.
                    return@forEach
                }
                // Settings with fewer than two entries are skipped, and entries past the second
                // are never read.
                if (list.size<2){
                    return@forEach
                }
                // Each amount uses newValue when it is non-empty and otherwise falls back to
                // value; for example, value "3" with an empty newValue, times newValue "5", adds 3
                // × 5 = 15 to moneyRight.
                val price1 =
                    Utils.setEmptyDouble(if (TextUtils.isEmpty(list[0].newValue)) list[0].value else list[0].newValue);
                val price2 =
                    Utils.setEmptyDouble(if (TextUtils.isEmpty(list[1].newValue)) list[1].value else list[1].newValue);
                moneyRight += Utils.mul(price1.toDouble(), price2.toDouble())
            }
            //计算差额，设置的金额-剩余金额
            val yuYue = Math.round((moneyRight-moneyLeft)*100)/100.0
            if (yuYue>0){
                payBtn.text = "立即支付"
                descTv.text = String.format(context.getString(R.string.team_self_award_hint),Utils.deciFormatTwo(moneyLeft),Utils.deciFormatTwo(yuYue))
            }else if (yuYue==0.0){
                //不需要改
                payBtn.text = "确认修改"
                descTv.text = String.format(context.getString(R.string.team_self_award_hint),Utils.deciFormatTwo(moneyLeft),Utils.deciFormatTwo(yuYue))
            }else{
                payBtn.text = "我要退款"
                // The refund hint uses a different string resource and the absolute value, so a
                // difference of -2.0 is passed to the formatter as 2.0.
                descTv.text = String.format(context.getString(R.string.team_self_award_hint1),Utils.deciFormatTwo(moneyLeft),Utils.deciFormatTwo(Math.abs(yuYue)))
            }
            payBtn.setOnClickListener {
                if (mDealRateClickImpl != null && item != null) {
                    // yuYue and moneyLeft are captured when the row is bound, so the submitted
                    // figures match the settings as they stood at that bind.
                    mDealRateClickImpl?.submitData(item, yuYue, moneyLeft)
                }
            }
        }
    }

    fun setDealRateImpl(mDealRateClickImpl: TeamPlatformInterface?) {
        this.mDealRateClickImpl = mDealRateClickImpl
    }
}
