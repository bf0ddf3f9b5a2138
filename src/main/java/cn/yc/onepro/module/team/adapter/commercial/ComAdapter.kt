/*
 * Binds terminal merchant rows with name, terminal type, SN and a two-decimal transaction amount.
 * Its is_bind value decides whether the row shows a bind button or the amount block, and two flags
 * toggle the new and active badges. Row views are reused, so each branch sets the visibility of
 * both views.
 */
package cn.yc.onepro.module.team.adapter.commercial

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.ComBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ComAdapter : BaseQuickAdapter<ComBean.DetailList, BaseViewHolder>(R.layout.com_list_item_layout) {
    override fun convert(helper: BaseViewHolder, item: ComBean.DetailList) {
        helper?.setText(R.id.agentItemNameTv, Utils.isEmptySetValue(item?.nickname))
        helper?.setText(R.id.agentItemDescTv, "终端类型：" + item?.brand_name)
        helper?.setText(R.id.agentItemDesc1Tv, "SN: " + item?.terminal_sn)
        // merchant_transaction goes through setEmptyDouble2 to produce the amount column text.
        helper?.setText(R.id.agentItemMoneyTv, Utils.setEmptyDouble2(item?.merchant_transaction))

        val newTv = helper?.getView<TextView>(R.id.agentItemNewTv)
        val newIsActiteTv = helper?.getView<TextView>(R.id.agentItemNewIsActiveTv)
        val iconIv = helper?.getView<ImageView>(cn.yc.ruika.R.id.memIv)
        val bindTv = helper.getView<TextView>(R.id.bindTv) //绑定
        val canConsumptionLl = helper.getView<View>(R.id.moneyLl)

        // A new listener is attached on every bind and replaces the one a reused view held, so a
        // tap always refers to the item bound last.
        bindTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // layoutPosition is read when tapped, not when bound. The index passed is one less
                // than it, so a row at layout position 3 sends 2.
                RouterUtils.getInstance().launchBindMem(item?.id, helper.layoutPosition - 1)
            }
        })

        //是否绑定
        if(item?.is_bind == "0") {
            canConsumptionLl.visibility = View.GONE
            bindTv.visibility = View.VISIBLE
        }else {
            bindTv.visibility = View.GONE
            canConsumptionLl.visibility = View.VISIBLE
        }

        if(item?.is_new == 1) {
            newTv?.visibility = View.VISIBLE
        }else {
            newTv?.visibility = View.GONE
        }

        // is_active equal to 1 shows the active tag; every other value hides it.
        if(item?.is_active == 1) {
            newIsActiteTv?.visibility = View.VISIBLE
        }else {
            newIsActiteTv?.visibility = View.GONE
        }

        GlideUtils.loadImageRound(context, item?.avatar, iconIv, 4, R.drawable.ic_default_icon)
    }
}
