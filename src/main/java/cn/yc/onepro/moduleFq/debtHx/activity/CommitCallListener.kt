package cn.yc.onepro.moduleFq.debtHx.activity

import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

/**
 * 债务核销提交: once every verification passes, asks for the pay password and commits the
 * write-off of FqDebtHxActivity.
 */
class CommitCallListener(private val activity: FqDebtHxActivity) : CommonAllVerify.OnCallListener {

    override fun onPassAll() {
        val dialog = DealRatePayDialog()
        // Kept on the activity, which dismisses it once the commit returns.
        activity.dealRatePayDialog = dialog
        dialog.showAllowingLoss(activity.supportFragmentManager, "dealRatePayDialog")
        dialog.setYueListener(object : DealRatePayDialog.YueListener {
            override fun pay(psd: String?, note: String?) {
                activity.showDialog()
                val loads = activity.getLoads()
                val map = HashMap<String, Any?>()
                map["user_id"] = Utils.isEmptySetValue(activity.userId)
                // Picked orders make an order write-off (1); none make a current-period one (2).
                map["type"] = if (loads.isEmpty()) "2" else "1"
                map["money"] = activity.money.toString()
                map["order_ids"] = loads
                map["pay_password"] = Utils.isEmptySetValue(psd)
                activity.mPresenter?.commit(map)
            }
        })
    }
}
