/*
 * Callback contract the team platform adapters use to pass clicks upward: the three-argument
 * showDialog carries child and parent row positions, and the four-argument one adds a nested row
 * position.
 */
package cn.yc.onepro.module.team.adapter.impl

import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean

interface TeamPlatformInterface {
    fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int)
    fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int, positionChildToChild: Int)
    fun showAwardInfo(data: TeamSelfBean?, teamPlatformBean: TeamPlatformBean?)
    fun submitData(data: TeamSelfBean, truthMoney: Double, loadMoney: Double)
}
