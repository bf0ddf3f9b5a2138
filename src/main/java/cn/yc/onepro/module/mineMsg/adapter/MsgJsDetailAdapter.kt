/*
 * Binds one key and value pair per row; convert runs on every bind, so both texts are rewritten
 * each time and a recycled row shows only the current item's pair.
 */
package cn.yc.onepro.module.mineMsg.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.MsgJsDetailBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One key and value per row of a broker message.
 */
class MsgJsDetailAdapter : BaseQuickAdapter<MsgJsDetailBean.JsBean, BaseViewHolder>(R.layout.msg_js_detail_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: MsgJsDetailBean.JsBean) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item.key))
        helper.setText(R.id.valueTv, Utils.isEmptySetValue(item.value))
    }
}
