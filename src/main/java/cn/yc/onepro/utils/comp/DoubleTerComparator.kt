/*
 * sum_active is compared as a number: "15" ranks above "7", and a bean whose value is null or "-"
 * counts as 0, below any positive count.
 */
package cn.yc.onepro.utils.comp

import cn.yc.onepro.bean.FilterTerminalBean

/**
 * 终端统计柱状图：取激活数最多的柱
 * 按 sum_active 的数值比较；空值或非数字按 0 计
 */
class DoubleTerComparator : Comparator<FilterTerminalBean.ListBean> {
    override fun compare(o1: FilterTerminalBean.ListBean, o2: FilterTerminalBean.ListBean): Int {
        return value(o1.sum_active).compareTo(value(o2.sum_active))
    }

    private fun value(v: String?): Double = v?.toDoubleOrNull() ?: 0.0
}
