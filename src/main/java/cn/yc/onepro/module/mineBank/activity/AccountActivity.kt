/*
 * Shows the user's wallet account. initViews shows a loading dialog and calls getData, which asks
 * the presenter for account info; pull-to-refresh repeats the same call. The presenter answers
 * through onRefreshSuccess, which fills the balance and residue texts and stores the response, the
 * debt amount and the current-wallet amount in fields. The click handlers read those fields, so
 * they act on the last loaded values, or on the zero and empty defaults before any response
 * arrives.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.AccountBean
import cn.yc.onepro.bean.MoneyBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineBank.mvp.AccountContacts
import cn.yc.onepro.module.mineBank.mvp.AccountPresenter
import cn.yc.onepro.widget.MoneyTextView
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.header.YcRefreshHeader

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.HashMap

@Route(path = "/sun4/mine/account")
class AccountActivity : SunBaseActivity<AccountPresenter>(), AccountContacts.IView {
    /**
     * Last account payload from onRefreshSuccess. It stays null until the first response, and
     * while it is null the withdraw_status check in onCash is false.
     */
    var data: AccountBean? = null
    /**
     * Debt amount from the response. Any value above zero sends the cash button to the debt dialog
     * instead of withdrawal.
     */
    var debtWallet: Double = 0.0
    /**
     * Current-wallet amount, checked only in onCash and only together with UserBaseManager.isFq.
     */
    var current_wallet: Double =0.0
    /**
     * Balance text that is passed with the debt amount to the deducted screen.
     */
    var balance: String = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // The loading dialog stays up until onRefreshSuccess dismisses it.
        showDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(YcRefreshHeader(mContext))
        // Pulling down reruns getData, and onRefreshSuccess ends the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            getData()
        }
        getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_account_activity
    }

    override fun getData() {
        super.getData()
        // No query parameters are sent, because the map is always empty.
        val maps = HashMap<String, String>()
        mPresenter?.queryAccountInfo(maps)
    }

    @OnClick(R.id.ll_bank)
    fun onBank() {
        RouterUtils.getInstance().launchBank(mContext, FROMWALLET)
    }

    @OnClick(R.id.llResidue)
    fun onResidue() {
        // debtWallet is passed as its Double text, so 12.5 becomes "12.5" and the default becomes
        // "0.0".
        RouterUtils.getInstance().launchDeductedActivity( mContext,debtWallet.toString(), balance)
    }

    @OnClick(R.id.llWallet)
    fun onWallet() {
        RouterUtils.getInstance().launchWallet()
    }

    @OnClick(R.id.llCash)
    fun onCash() {
        // Checks run in a fixed order and the first match wins: no bound card, then debt above
        // zero, then isFq with a positive current wallet, then withdraw_status "1". For example,
        // with a bound card and debtWallet 12.5, the debt dialog shows even when the current
        // wallet is also positive.
        if (!UserBaseManager.isBindBand()) {
            mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setRight(getString(R.string.dialog_bind))
                .setTitle(getString(R.string.dialog_title_bank))
                .setContext(getString(R.string.dialog_content_bank_cash))
                .build()
            // The left button only closes the dialog. The right button opens the bank screen and
            // then closes the dialog.
            mComToastDialog.setOnclickListener(
            object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    RouterUtils.getInstance().launchBank(mContext, FROMWALLET)
                    Utils.dismiss(mComToastDialog)
                }
            })
        } else if (debtWallet > 0) {
            //债台
            mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setRight(getString(R.string.dialog_deal))
                .setContext(getString(R.string.dialog_content_bank_debt))
                .build()
            // In the debt dialog, the right button closes the dialog and opens the deducted screen
            // with the same arguments that onResidue uses.
            mComToastDialog.setOnclickListener(
            object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    Utils.dismiss(mComToastDialog)
                    RouterUtils.getInstance()
                        .launchDeductedActivity( mContext,debtWallet.toString(), balance)
                }
            })
        } else if (UserBaseManager.isFq() && current_wallet > 0) {
            //当期钱包
            mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setRight(getString(R.string.dialog_deal))
                .setContext(getString(R.string.dialog_content_bank_pm))
                .build()
            // In the current-wallet dialog, the right button closes the dialog and opens the
            // payment manager screen.
            mComToastDialog.setOnclickListener(
            object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    Utils.dismiss(mComToastDialog)
                    RouterUtils.getInstance().launchPaymentManagerActivity()
                }
            })
        } else if (data?.withdraw_status.equals("1")){
            // When withdraw_status is "1", only a toast is shown; no dialog or navigation follows.
            showToast(R.string.dialog_account_status)
        } else {
            launchCash()
        }
    }

    /**
     * Runs after every check in onCash has passed. Users who are not authenticated get a dialog
     * that leads to the auth screen. Authenticated users with a bound card get the "提现失败" error
     * and no navigation.
     */
    private fun launchCash() {
        if (UserBaseManager.isAuth()) {
            if (!UserBaseManager.isBindBand()) {//没绑定银行卡.
                mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_bind))
                    .setTitle(getString(R.string.dialog_title_bank))
                    .setContext(getString(R.string.dialog_content_bank_cash))
                    .build()
                mComToastDialog.setOnclickListener(
                object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        RouterUtils.getInstance().launchBank(mContext, FROMWALLET)
                        Utils.dismiss(mComToastDialog)
                    }
                })
            } else {
                //已绑定银行卡
                showError("提现失败")
            }
        } else {
            mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setRight(getString(R.string.dialog_auth))
                .setTitle(getString(R.string.dialog_title_auth))
                .setContext(getString(R.string.dialog_auth_one))
                .build()
            mComToastDialog.setOnclickListener(
            object : BaseDialog.OnclickListener {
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

    override fun onSuccessKf(entity: BaseResponse<MoneyBean>) {
        TODO("Not yet implemented")
    }

    override fun onFailKf(entity: BaseResponse<MoneyBean>) {
        TODO("Not yet implemented")
    }

    override fun onRefreshSuccess(entity: BaseResponse<AccountBean>?) {
        dismissDialog()
        data = entity?.data
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<MoneyTextView>(R.id.walletYueValueTv).text =
        cn.yc.onepro.utils.Utils.isEmptySetValue(entity?.data?.balance)
        // The shown texts use cn.yc.onepro.utils.Utils, while these fields use the base library
        // Utils. The debt and current-wallet amounts become Doubles that onCash compares with
        // zero.
        debtWallet = Utils.getSetDouble2(entity?.data?.debt_wallet)
        current_wallet= Utils.getSetDouble2(entity?.data?.current_wallet)
        balance = Utils.isEmptySetValue(entity?.data?.balance)
        findViewById<TextView>(R.id.walletResidueTv).text =
        String.format(
            getString(R.string.wallet_residue),
            cn.yc.onepro.utils.Utils.isEmptySetValue(entity?.data?.debt_wallet)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 117 triggers a reload. Any other result leaves the
        // shown values unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 117) {
            getData()
        }
    }

    companion object {
        /**
         * Passed as the second argument of launchBank, both from the bank row and from the
         * bind-card dialogs.
         */
        private const val FROMWALLET = 0
    }
}
