/*
 * Binds order rows and manages multi-selection over them. Each item's isSelected flag drives the
 * visibility of its selectIv, and selectList holds the items whose flag is set. selectSingle is
 * the one path that changes selection state: it flips the flag, syncs selectList, redraws the row
 * and reports the new state and count to selectInterface. selectAll and selectAllOne first clear
 * every previous selection and then call selectSingle for each target index, so every toggle turns
 * an item on.
 */
package cn.yc.onepro.moduleFq.debtHx.adapter

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.module.terRecall.impl.SelectInterface
import cn.yc.onepro.utils.CopyUtils
import cn.yc.onepro.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import android.view.View
import android.widget.ImageView

class FqHxOrderNumAdapter : BaseQuickAdapter<FqOrderNumBean, BaseViewHolder>(R.layout.fq_hx_order_item_layout, null) {
    var selectInterface: SelectInterface? = null
    override fun convert(helper: BaseViewHolder, item: FqOrderNumBean) {
        // Several view ids here come from cn.yc.ruika.R, while the date and select views use this
        // module's R.
        helper.setText(cn.yc.ruika.R.id.zdOrderNumTv,Utils.isEmptySetValue(item?.order_num))
        helper.setText(cn.yc.ruika.R.id.zdDebtTv,String.format(context.getString(R.string.unit_money),Utils.isEmptySetDouble1(item?.loan_money)))
        helper.setText(cn.yc.ruika.R.id.zdUnitTv,String.format(context.getString(R.string.unit_qi),Utils.isEmptySetInt(item?.loan_period)))
        helper.setText(cn.yc.ruika.R.id.zdRecallNumTv,String.format(context.getString(R.string.unit_money),Utils.isEmptySetDouble1(item?.every_period_money)))
        helper.setText(cn.yc.ruika.R.id.zdQkTv,String.format(context.getString(R.string.unit_money),Utils.isEmptySetDouble1(item?.lave_money)))
        helper.setText(R.id.zdDateTv,Utils.isEmptySetValue(item?.create_time))
        val selectIv = helper.getView<ImageView>(R.id.selectIv)
        CopyUtils.copyOrderNum(context,Utils.isEmptySetValue(item?.order_num),helper.getView(cn.yc.ruika.R.id.zdOrderNumTv))
        // Both branches set visibility, so a recycled view never keeps the state of an earlier
        // item.
        selectIv.visibility = if(item?.isSelected!!){
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    /**
     * 显示和隐藏选中的组件
     */
    fun selectSingle(position: Int) {
        // This call toggles rather than sets, so calling it twice for the same position leaves the
        // item unselected. position must index into data.
        val item = getItem(position)
        item!!.isSelected = !item.isSelected
        addSelectList(item)
        notifyItemChanged(position)
        selectInterface?.onClickSelect(item.isSelected, selectList.size)
    }

    /**
     * This looks the item up in selectList by equality, not by its isSelected flag.
     */
    fun isContains(position: Int): Boolean {
        val item = getItem(position)
        return selectList.contains(item!!)
    }

    /**
     * 添加到选择列表
     * @param valueBean
     */
    private fun addSelectList(valueBean: FqOrderNumBean) {
        // The contains checks keep selectList free of duplicates when an add or a remove is
        // repeated.
        if (valueBean.isSelected) {//选上了
            if (!selectList.contains(valueBean)) {
                selectList.add(valueBean)
            }
        } else {
            if (selectList.contains(valueBean)) {
                selectList.remove(valueBean)
            }
        }
    }

    /**
     * 选中所有
     */
    fun selectAll() {
        // Clearing the old flags first makes every toggle in the loop select. For example, with
        // three rows where rows 0 and 2 were selected, the reset leaves none selected. The loop
        // then selects all three, and the listener is called with counts 1, 2 and 3.
        for (valueBean in selectList) {
            valueBean.isSelected = false
        }
        selectList.clear()
        for (i in 0 until data.size) {
            selectSingle(i)
        }
    }

    /**
     * 选中前 num 个
     */
    fun selectAllOne(num : Int) {
        for (valueBean in selectList) {
            valueBean.isSelected = false
        }
        selectList.clear()
        // num must not exceed data.size. When num is 0, the previous selection is cleared and no
        // listener call is made.
        for (i in 0 until num) {
            selectSingle(i)
        }
    }

    /**
     * 取消所有选择
     */
    fun selectAllCancle() {
        for (valueBean in selectList!!) {
            valueBean.isSelected = false
        }
        selectList.clear()
        // The whole list is redrawn because flags may have changed on any row. The listener is
        // then told false with a count of 0.
        notifyDataSetChanged()
        selectInterface?.onClickSelect(false, selectList.size)
    }

    fun setSelectedListener(selectInterface: SelectInterface) {
        this.selectInterface = selectInterface
    }

    /**
     * 选中的订单列表
     */
    val selectList = ArrayList<FqOrderNumBean>()
}
