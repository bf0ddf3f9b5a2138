package cn.yc.onepro.module.team.activity.team

import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

/**
 * 交易费率提交: once every verification passes, asks for the pay password and commits the amended
 * T+0 and T+1 rows of TeamDealRateActivity together.
 */
class PayCallListener(private val activity: TeamDealRateActivity) : CommonAllVerify.OnCallListener {

    override fun onPassAll() {
        val dialog = DealRatePayDialog()
        // Kept on the activity, which dismisses it after a successful commit or on destroy.
        activity.setDealRatePayDialog(dialog)
        dialog.showAllowingLoss(activity.supportFragmentManager, "dealRatePayDialog")
        dialog.setYueListener(object : DealRatePayDialog.YueListener {
            override fun pay(password: String?, other: String?) {
                activity.showDialog()
                //只提交修改过的费率
                val commits = ArrayList<HashMap<String, Any>>()
                activity.teamMemFrDealRate?.let { commits.addAll(it.getCommitData()) }
                activity.teamMemFrDealRate1?.let { commits.addAll(it.getCommitData()) }
                val map = HashMap<String, String>()
                map["ally_user_id"] = Utils.isEmptySetValue(activity.userInfo?.id)
                map["brand_id"] = Utils.isEmptySetValue(activity.brandId)
                map["data"] = JsonUtils.toJson(commits)
                map["pay_password"] = Utils.isEmptySetValue(password)
                activity.mPresenter?.commitData(map)
            }
        })
    }
}
