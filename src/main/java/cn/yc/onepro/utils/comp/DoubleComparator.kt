/*
 * transaction is compared as a Double rather than as text, so "10" ranks above "9"; null against
 * "3.5" gives a negative result.
 */
package cn.yc.onepro.utils.comp

import cn.yc.onepro.bean.MonthBarBean

/**
 * 月交易柱状图：取交易额最大的柱
 * 按 transaction 的数值比较；空值或非数字按 0 计
 */
class DoubleComparator : Comparator<MonthBarBean> {
    override fun compare(o1: MonthBarBean, o2: MonthBarBean): Int {
        return value(o1.transaction).compareTo(value(o2.transaction))
    }

    private fun value(v: String?): Double = v?.toDoubleOrNull() ?: 0.0
}
