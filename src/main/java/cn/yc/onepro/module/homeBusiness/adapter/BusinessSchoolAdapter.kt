package cn.yc.onepro.module.homeBusiness.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.BusinessSchoolBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One article of the business school per row, shown by its title.
 */
class BusinessSchoolAdapter : BaseQuickAdapter<BusinessSchoolBean, BaseViewHolder>(R.layout.business_school_item_layout) {

    override fun convert(helper: BaseViewHolder, item: BusinessSchoolBean) {
        helper.setText(R.id.titleTv, item.title)
    }

}
