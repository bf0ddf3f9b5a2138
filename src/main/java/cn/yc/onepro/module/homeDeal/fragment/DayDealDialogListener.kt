package cn.yc.onepro.module.homeDeal.fragment

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.Route.RouterUtils

/**
 * Buttons of the "no mailbox set" dialog on the day deal list: cancel closes it, "set" opens the
 * add-mailbox screen for result 123, which refills the mail dialog in onActivityResult.
 */
class DayDealDialogListener(private val fragment: DayDealFragment) : BaseDialog.OnclickListener {
    override fun leftListener() {
        Utils.dismiss(fragment.mComToastDialog)
    }

    override fun rightListener() {
        Utils.dismiss(fragment.mComToastDialog)
        fragment.startActivityForResult(
            RouterUtils.getInstance().launchMailBoxDetailFr(fragment.requireActivity(), null),
            123
        )
    }
}
