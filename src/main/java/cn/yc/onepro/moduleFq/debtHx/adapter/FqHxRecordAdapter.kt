/*
 * Binds one record row showing the amount through the fq_hx_money format, the order number, the
 * create time and a label picked by type.
 */
package cn.yc.onepro.moduleFq.debtHx.adapter

import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FqHxRecordAdapter : BaseQuickAdapter<FqOrderNumBean, BaseViewHolder>(R.layout.fq_hx_record_item_layout, null){
    override fun convert(helper: BaseViewHolder, item: FqOrderNumBean) {
        helper.setText(R.id.rsNameTv,String.format(context.getString(R.string.fq_hx_money),Utils.isEmptySetValue(item?.write_offs_money)))
        helper.setText(R.id.rsTimeTv,"订单号:${Utils.isEmptySetValue(item?.order_num)}")
        helper.setText(R.id.rsBrandTv,Utils.isEmptySetValue(item?.create_time))
        // A type of exactly 1 gives "订单核销"; any other value, including a null item or type, gives
        // "本期核销".
        if (item?.type == 1){
            helper.getView<TextView>(R.id.rsMoneyTv).text = "订单核销"
        }else{
            helper.getView<TextView>(R.id.rsMoneyTv).text = "本期核销"
        }

    }
}
