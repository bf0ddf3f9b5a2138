/*
 * Callback that rate rows invoke with their position and item.
 */
package cn.yc.onepro.module.team.adapter.impl

import cn.yc.onepro.bean.DealRateAdapterBean

interface DealRateInterface {
    fun showDialog(position: Int, data: DealRateAdapterBean?)
}
