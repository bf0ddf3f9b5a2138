/*
 * Binds monthly ranking rows with the nickname, a description built from the month_deal format
 * string, and a rounded avatar that falls back to the default icon.
 */
package cn.yc.onepro.module.team.adapter.commercial

import android.widget.ImageView

import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.MonthBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MonthAdapter : BaseQuickAdapter<MonthBean, BaseViewHolder>(R.layout.month_item_layout) {
    override fun convert(helper: BaseViewHolder, item: MonthBean) {
        helper?.setText(R.id.monthNameTv, Utils.isEmptySetValue(item?.nickname))
        // month_deal receives the transaction amount first and the transaction count second, so
        // swapping the arguments swaps them in the displayed text.
        helper?.setText(R.id.monthDescTv, String.format(context.getString(R.string.month_deal), Utils.isEmptySetValue(item?.transaction), Utils.isEmptySetValue(item?.transaction_number)))

        var imgIv = helper?.getView<ImageView>(R.id.monthIv)
        GlideUtils.loadImageRound(context, item?.avatar, imgIv, 4, R.drawable.ic_default_icon)
    }
}
