/*
 * Shows the pay-password settings screen and handles its forgot-password tap. An authenticated
 * user is sent to the pay screen with type 0. Any other user gets a two-button dialog that offers
 * to start authentication.
 */
package cn.yc.onepro.module.minePay.activity

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/mine/set/pay")
class PaySetActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.mine_pay_set_activity
    }

    override fun initInject() {

    }

    @OnClick(R.id.includeSetTvForgetPsd)
    fun forgetPsd() {
        //忘记密码 认证
        if (UserBaseManager.isAuth()) {
            //已认证，去支付密码页面
            RouterUtils.getInstance().launchPay(0)

        } else {
            //未认证，提示去认证
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_auth))
                    .setTitle(getString(R.string.dialog_title_auth))
                    .setContext(getString(R.string.dialog_auth_one))
                    .build()
            // The dialog is kept in mComToastDialog so both buttons can dismiss it. The right
            // button opens authentication before dismissing, and the left button only dismisses.
            mComToastDialog!!.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    RouterUtils.getInstance().launchAuthActivity()
                    Utils.dismiss(mComToastDialog)
                }
            })
        }

    }
}
