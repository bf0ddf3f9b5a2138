/*
 * Handles the two buttons of the activity's mComToastDialog, which is read at click time: left
 * only dismisses it, while right opens the auth screen through the router and then dismisses it.
 */
package cn.yc.onepro.module.mineBank.activity

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.Route.RouterUtils

/**
 * 未实名认证提示框的按钮：右键去实名认证，两个按钮都关闭提示框
 */
class AuthDialogOnclickListener(private val activity: BankActivity) : BaseDialog.OnclickListener {

    override fun leftListener() {
        Utils.dismiss(activity.mComToastDialog)
    }

    override fun rightListener() {
        RouterUtils.getInstance().launchAuthActivity()
        Utils.dismiss(activity.mComToastDialog)
    }
}
