/*
 * money_total is compared as a number, so "100" ranks above "99.5", and "abc" ties with null
 * because both count as 0.
 */
package cn.yc.onepro.utils.comp

import cn.yc.onepro.bean.FilterDealBean

/**
 * 交易统计柱状图：取交易总额最大的柱
 * 按 money_total 的数值比较；空值或非数字按 0 计
 */
class DoubleDealComparator : Comparator<FilterDealBean> {
    override fun compare(o1: FilterDealBean, o2: FilterDealBean): Int {
        return value(o1.money_total).compareTo(value(o2.money_total))
    }

    private fun value(v: String?): Double = v?.toDoubleOrNull() ?: 0.0
}
