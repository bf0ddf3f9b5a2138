/*
 * Fills each branch row with the branch name and a description built from the bank_lhh string
 * resource, which is used as a format pattern with line_num as its argument.
 */
package cn.yc.onepro.module.mineBank.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.BankBranchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 描述：银行联行号查询
 */
class BranchAdapter : BaseQuickAdapter<BankBranchBean.BankBean, BaseViewHolder> {

    constructor() : super(R.layout.bank_bind_info_item_layout)

    override fun convert(helper: BaseViewHolder, item: BankBranchBean.BankBean) {
        helper.setText(R.id.bindTv, item?.bank_branch)

        val descTemp: String = context.getString(R.string.bank_lhh)
        // The resource text must contain a placeholder for line_num, or the number is left out.
        val desc = java.lang.String.format(descTemp, item?.line_num)
        helper.setText(R.id.bindDescTv, desc)
    }

}
