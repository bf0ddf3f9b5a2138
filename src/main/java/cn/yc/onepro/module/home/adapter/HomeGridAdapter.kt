/*
 * Binds each home grid cell from app resources: the bean's iconRes goes to the image and its
 * stringRes to the title.
 */
package cn.yc.onepro.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.yc.onepro.R
import cn.yc.onepro.bean.HomeMutilBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeGridAdapter : BaseQuickAdapter<HomeMutilBean.HomeGridBean, BaseViewHolder>(R.layout.home_item_layout) {

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.HomeGridBean) {
        val ivIcon = helper.getView<ImageView>(R.id.homeItemIv)
        val tvTitle = helper.getView<TextView>(R.id.homeItemTv)
        // The !! throws when iconRes is null, so every grid bean must carry an icon resource.
        ivIcon.setImageResource(item?.iconRes!!)
        tvTitle.setText(item.stringRes)
    }
}
