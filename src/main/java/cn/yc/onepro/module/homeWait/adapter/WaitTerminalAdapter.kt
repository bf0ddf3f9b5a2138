/*
 * Binds each WaitChildBean of a terminal item into one row. The row shows name and phone, brand, a
 * terminal count formatted with trans_terminal_num, a status label with a date line, and the
 * avatar loaded through GlideUtils. WaitTerminalProvider creates it as the nested list inside each
 * terminal item.
 */
package cn.yc.onepro.module.homeWait.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.WaitBean
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WaitTerminalAdapter : BaseQuickAdapter<WaitBean.WaitChildBean, BaseViewHolder>(R.layout.wait_terminal_item_layout){
    override fun convert(helper: BaseViewHolder, item: WaitBean.WaitChildBean) {
        helper.setText(cn.yc.ruika.R.id.transRecordNameTv, "${Utils.isEmptySetValue(item?.name)}  ${Utils.isEmptySetValue(item?.phone)}")
        helper.setText(cn.yc.ruika.R.id.transRecordBrandTv, Utils.isEmptySetValue(item?.brand_name))
        helper.setText(cn.yc.ruika.R.id.transRecordNumTv, String.format(context.getString(R.string.trans_terminal_num),Utils.isEmptySetInt(item?.terminal_num)))

        val tv = helper.getView<TextView>(cn.yc.ruika.R.id.transRecordStatusTv)
        // Child type 1 gets the "上级划拨" label and a 划拨日期 prefix. Any other type, including a null
        // item, gets "下级退回" and a 创建日期 prefix. Both branches show transfer_time.
        if (item?.type == 1) {
            tv.text = "上级划拨"
            helper.setText(cn.yc.ruika.R.id.transRecordDescTv, "划拨日期：${Utils.isEmptySetValue(item.transfer_time)}")
        } else {
            tv.text = "下级退回"
            helper.setText(cn.yc.ruika.R.id.transRecordDescTv, "创建日期：${Utils.isEmptySetValue(item?.transfer_time)}")
        }

        var icon = helper.getView<ImageView>(cn.yc.ruika.R.id.iconIv)
        // ic_default_icon and the value 3 are passed along with the avatar URL.
        GlideUtils.loadImageRound(context, item?.avatar, icon, 3, R.drawable.ic_default_icon)
    }
}
