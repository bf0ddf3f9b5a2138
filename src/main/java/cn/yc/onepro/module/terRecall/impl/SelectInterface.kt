package cn.yc.onepro.module.terRecall.impl

/**
 * 终端选择监听: the selection adapters report each change with the new state of the tapped row and
 * the number of rows selected after it.
 */
interface SelectInterface {
    fun onClickSelect(isSelect: Boolean, num: Int)
}
