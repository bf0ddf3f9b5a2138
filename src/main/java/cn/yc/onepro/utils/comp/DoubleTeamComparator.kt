/*
 * count_number is parsed as a Double on every compare, so "12" outranks "9" even though "12" comes
 * first as text.
 */
package cn.yc.onepro.utils.comp

import cn.yc.onepro.bean.FilterTeamBean

/**
 * 团队统计柱状图：取人数最多的柱
 * 按 count_number 的数值比较；空值或非数字按 0 计
 */
class DoubleTeamComparator : Comparator<FilterTeamBean.ListBean> {
    override fun compare(o1: FilterTeamBean.ListBean, o2: FilterTeamBean.ListBean): Int {
        return value(o1.count_number).compareTo(value(o2.count_number))
    }

    private fun value(v: String?): Double = v?.toDoubleOrNull() ?: 0.0
}
