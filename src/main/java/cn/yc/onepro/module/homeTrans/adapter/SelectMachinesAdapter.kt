package cn.yc.onepro.module.homeTrans.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.terRecall.impl.SelectInterface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 划拨终端选择列表: a row tap selects (the host calls selectSingle); a tap on the SN opens the
 * row's action menu (SelectMachinesClickListener), except in the merchant-binding list.
 */
class SelectMachinesAdapter : BaseQuickAdapter<TransMachinesBean, BaseViewHolder>(R.layout.terminal_select_item_layout) {

    /**
     * The brand of the listed terminals; the row menu reads is_show_cash_back and enterStatus.
     */
    var brand: TransBrandBean? = null

    private var selectInterface: SelectInterface? = null// 选择监听

    /**
     * Every item whose isSelected is true, in the order they were selected.
     */
    private val selectList: ArrayList<TransMachinesBean> = ArrayList()// 选中的终端

    fun setBrandData(brand: TransBrandBean?) {
        this.brand = brand
    }

    override fun convert(helper: BaseViewHolder, item: TransMachinesBean) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item.brand_name))
        helper.setText(R.id.snTv, "SN: ${Utils.isEmptySetValue(item.terminal_sn)}")
        helper.setText(R.id.rsAwardTv, "终端单价:  ${Utils.isEmptySetDouble2(item.price)}元")
        val activeIv = helper.getView<ImageView>(R.id.activeIv)// 激活图标
        val selectIv = helper.getView<ImageView>(R.id.selectIv)// 选中图标

        if (item.is_active == 1) {// 已激活
            activeIv.setBackgroundResource(R.drawable.ic_active_has)
        } else {
            activeIv.setBackgroundResource(R.drawable.ic_active_no)
        }

        selectIv.visibility = if (item.isSelected) View.VISIBLE else View.GONE// 是否选中

        // The merchant-binding list returns the tapped row, so it has no row menu.
        val snTv = helper.getView<TextView>(R.id.snTv)
        if (brand?.isMemBind == true) {
            snTv.setOnClickListener(null)
            snTv.isClickable = false
        } else {
            snTv.setOnClickListener(SelectMachinesClickListener(this, item))
        }
    }

    /**
     * 选中的终端
     */
    fun getSelectList(): ArrayList<TransMachinesBean> {
        return selectList
    }

    /**
     * 选择单个: toggles the row and reports the new count.
     */
    fun selectSingle(position: Int) {
        val item = data[position]
        item.isSelected = !item.isSelected// 取反选中状态
        addSelectList(item)// 添加到选中或移除
        notifyItemChanged(position)// 刷新视图
        selectInterface?.onClickSelect(item.isSelected, selectList.size)// 更新选择视图
    }

    private fun addSelectList(item: TransMachinesBean) {
        if (item.isSelected) {
            if (!selectList.contains(item)) {
                selectList.add(item)
            }
        } else {
            selectList.remove(item)
        }
    }

    /**
     * 全选: clears the selection, then selects every loaded row.
     */
    fun selectAll() {
        for (select in selectList) {
            select.isSelected = false
        }
        selectList.clear()
        for (index in 0 until data.size) {
            selectSingle(index)
        }
    }

    /**
     * 全不选
     */
    fun selectAllCancle() {
        for (select in selectList) {
            select.isSelected = false
        }
        selectList.clear()
        notifyDataSetChanged()
        selectInterface?.onClickSelect(false, selectList.size)// 更新选择视图
    }

    fun setSelectedListener(selectInterface: SelectInterface) {
        this.selectInterface = selectInterface
    }
}
