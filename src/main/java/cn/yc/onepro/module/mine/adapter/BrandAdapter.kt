/*
 * Binds each TeamBrandBean of the list to mine_brand_item, putting its name into brandNameTv.
 */
package cn.yc.onepro.module.mine.adapter

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TeamBrandBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 品牌列表：每行显示品牌名称
 */
class BrandAdapter : BaseQuickAdapter<TeamBrandBean, BaseViewHolder>(R.layout.mine_brand_item) {

    override fun convert(helper: BaseViewHolder, item: TeamBrandBean) {
        // Recycled holders are overwritten on every bind, so no earlier row's text survives.
        helper.setText(R.id.brandNameTv, Utils.isEmptySetValue(item.name))
    }
}
