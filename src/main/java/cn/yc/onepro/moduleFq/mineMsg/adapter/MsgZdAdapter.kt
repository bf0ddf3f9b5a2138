package cn.yc.onepro.moduleFq.mineMsg.adapter

import android.view.View
import cn.yc.onepro.R
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MsgZdAdapter : BaseQuickAdapter<MsgJsBean, BaseViewHolder>(R.layout.fq_msg_zd_item,null) {
    override fun convert(helper: BaseViewHolder, item: MsgJsBean) {
        helper.setText(cn.yc.ruika.R.id.timeTv, Utils.isEmptySetValue(item?.create_time))
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.title))
        val dot = helper.getView<View>(R.id.viewDot)
        if (item?.is_read == 0){
            dot.visibility=View.VISIBLE
        }else{
            dot.visibility=View.GONE
        }
    }
}
