/*
 * Binds one key/value row: the key as a label, the value with a copy helper and an optional
 * colour, and a status badge that appears only for a nonzero status.
 */
package cn.yc.onepro.module.homeDeal.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqKeyValueBean
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.CopyUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DetailKeyAdapter : BaseQuickAdapter<FqKeyValueBean, BaseViewHolder>(R.layout.deal_detail_key_value_item_layout) {
    override fun convert(helper: BaseViewHolder, item: FqKeyValueBean) {
        // isEmptySetValue is applied to the key and the value before display. The same processed
        // value is given to CopyUtils.copyOrderNum together with the value view.
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.key))
        val memPostIv = helper.getView<TextView>(cn.yc.ruika.R.id.memPostIv)
        val valueTv = helper.getView<TextView>(R.id.valueTv)
        valueTv.text = Utils.isEmptySetValue(item?.value)
        CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.value), valueTv)
        // An empty colour falls back to color_212121. Otherwise Color.parseColor reads the string,
        // which must be in a format it accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(item?.color)){
            valueTv.setTextColor(ContextCompat.getColor(context,R.color.color_212121))
        }else{
            valueTv.setTextColor(Color.parseColor(item?.color))
        }
        // Status 0 hides the badge. Any other status shows it, with the text that
        // ContentTypeUtils.getTypeString gives for that status.
        if (item?.status == 0) {
            memPostIv.visibility = View.GONE
        } else {
            memPostIv.visibility = View.VISIBLE
            memPostIv.text = item?.let { ContentTypeUtils.getTypeString(it.status) }
        }
    }
}
