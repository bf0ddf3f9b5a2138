/*
 * Adapter for a single-choice list of cash-back options, shown as titled rows whose selected state
 * follows each bean's is_selected flag. setSingleSelect sets that flag on exactly one row and
 * redraws the list, and getSelected reads the flag back.
 */
package cn.yc.onepro.module.homeTrans.adapter

import android.widget.TextView

import cn.yc.onepro.R
import cn.yc.onepro.bean.TransCashBackBean
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CashBackAdapter :
        BaseQuickAdapter<TransCashBackBean.CashBackBean, BaseViewHolder>(R.layout.trans_cash_back_item) {

    override fun convert(helper: BaseViewHolder, item: TransCashBackBean.CashBackBean) {
        val titleTv = helper.getView<TextView>(R.id.titleTv)
        titleTv.text = (Utils.isEmptySetValue(item?.name))
        // Any nonzero is_selected is drawn as selected, while getSelected matches only the value
        // 1.
        titleTv.isSelected = item == null || item.is_selected != 0
    }

    fun setSingleSelect(position: Int) {
        for (bean in data) {
            bean.is_selected = 0
        }
        data[position].is_selected = 1
        this.notifyDataSetChanged()
    }

    fun getSelected(): TransCashBackBean.CashBackBean? {
        var bean: TransCashBackBean.CashBackBean? = null
        for (obj in data) {
            if (obj.is_selected == 1) {
                bean = obj
                break
            }
        }
        return bean
    }
}
