/*
 * Fills each value-added service cell by loading the bean's img_url into homeAppreciationItemIv as
 * a rounded image through GlideUtils.
 */
package cn.yc.onepro.module.home.adapter

import android.widget.ImageView
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeAddServiceAdapter : BaseQuickAdapter<HomeMutilBean.IncrementBean, BaseViewHolder>(R.layout.home_add_service_item) {

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.IncrementBean) {
        val ivIcon = helper.getView<ImageView>(R.id.homeAppreciationItemIv)
        GlideUtils.loadImageRound(context, item?.img_url, ivIcon,4)
    }
}
