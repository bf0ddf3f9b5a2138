/*
 * Reports a tapped option with its index, its group's position, the option and the group.
 */
package cn.yc.onepro.module.filter.impl

import cn.yc.onepro.bean.FilterBean

interface AdapterClisterner {
    fun onItemClickListener(positionChild: Int, position: Int, childData: FilterBean.Value, data: FilterBean)

}
