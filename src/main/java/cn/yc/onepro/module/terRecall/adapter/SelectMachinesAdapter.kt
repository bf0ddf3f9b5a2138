/*
 * Lists TransMachinesBean terminals for multi-selection and draws each row's brand, SN, unit
 * price, activation icon and check mark. Selection is held in two places that the methods keep in
 * step: the isSelected flag on each bean, which convert reads, and selectList, which holds the
 * chosen beans. Each single change runs through selectSingle, which flips the flag, syncs
 * selectList, refreshes the row and reports the new count to selectInterface. The bulk methods
 * first clear both stores and then call selectSingle for each row they select.
 */
package cn.yc.onepro.module.terRecall.adapter

import android.view.View
import android.widget.ImageView

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.terRecall.impl.SelectInterface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 终端选择列表
 */
class SelectMachinesAdapter : BaseQuickAdapter<TransMachinesBean, BaseViewHolder>(R.layout.terminal_select_item_layout) {
    var selectInterface: SelectInterface? = null// 选择监听
    override fun convert(helper: BaseViewHolder, item: TransMachinesBean) {

        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item?.brand_name))
        helper.setText(R.id.snTv, "SN: ${Utils.isEmptySetValue(item?.terminal_sn)}")
        helper.setText(R.id.rsAwardTv, "终端单价:  ${Utils.isEmptySetDouble2(item?.price)}元")
        val activeIv = helper.getView<ImageView>(R.id.activeIv)// 激活图标
        val selectIv = helper.getView<ImageView>(R.id.selectIv)// 选中图标


        // Only is_active equal to 1 counts as activated; any other value, including null, shows
        // the not-activated icon.
        if (item?.is_active == 1) {// 已激活
            activeIv.setBackgroundResource(R.drawable.ic_active_has)
        } else {
            activeIv.setBackgroundResource(R.drawable.ic_active_no)
        }

        if (item?.isSelected!!) {// 是否选中
            selectIv.visibility = View.VISIBLE
        } else {
            selectIv.visibility = View.GONE
        }


    }

    val selectList: ArrayList<TransMachinesBean> = ArrayList()// 选中的终端

    /**
     * 选择单个
     */
    fun selectSingle(position: Int) {
        val item = data[position]
        item.isSelected = !item.isSelected// 取反选中状态
        addSelectList(item)// 添加到选中或移除

        notifyItemChanged(position)// 刷新视图
        // The listener receives the row's new state and the total selected count, e.g. selecting a
        // third terminal reports true, 3.
        selectInterface?.onClickSelect(item.isSelected, selectList.size)// 更新选择视图
    }

    /**
     * 判断是否包含当前的对象
     */
    fun isContains(position: Int): Boolean {
        val item = data[position]
        return selectList.contains(item)
    }

    /**
     * 将选中的对象添加到列表中
     */
    private fun addSelectList(item: TransMachinesBean) {
        if (item.isSelected) {// 标记为选中
            // The contains checks keep selectList free of duplicates, so its size matches the
            // number of flagged beans.
            if (!selectList.contains(item)) {// 添加之前判断一下
                selectList.add(item)
            }
        } else {
            if (selectList.contains(item)) {// 移除之前判断一下
                selectList.remove(item)
            }
        }

    }


    /**
     * 重置选中状态后切换全部条目
     */
    fun selectAll() {

        for (select in selectList) {
            select.isSelected = false
        }
        selectList.clear()

        // With the listed flags reset above, each toggle here turns a row on, so all rows end
        // selected and the listener fires once per row.
        for (index in 0 until data.size) {
            selectSingle(index)
        }

    }

    /**
     * 重置选中状态后选中前 num 个条目
     */
    fun selectAllOne(num: Int) {

        for (select in selectList) {
            select.isSelected = false
        }
        selectList.clear()
        // Rows past num that were cleared above are not toggled below, so redraw them here.
        notifyDataSetChanged()

        // num must not exceed data.size, because selectSingle indexes data directly; for num = 3,
        // rows 0 to 2 end selected and all others stay cleared.
        for (index in 0 until num) {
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
