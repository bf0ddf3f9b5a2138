/*
 * Loads two account summaries and routes the user from wallet buttons to bank binding, debt
 * settlement, payment management or withdrawal. initViews calls showDialog, wires pull-to-refresh
 * to getData, then calls getData, which starts the presenter's money query and account query on
 * two separate threads. Results come back through onSuccessKf, which fills four amount views, and
 * onRefreshSuccess, which fills the balance and debt views and stores the data field, debtWallet,
 * current_wallet and balance. The three withdrawal buttons read those stored values. Until the
 * account response arrives, they see 0.0, an empty string and null.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Intent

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
import cn.yc.onepro.utils.Utils.isEmptySetValue
import cn.yc.onepro.utils.Utils.isEmptySetValue_format
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.header.YcRefreshHeader

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.account_build_activity.*

@Route(path = "/sun4/mine/account/build")
class AccountBuildActivity : SunBaseActivity<AccountPresenter>(), AccountContacts.IView {
    // Parsed from the account response's current_wallet by Utils.getSetDouble2 and read only by
    // the withdrawal gates. Combined with UserBaseManager.isFq(), a positive value diverts the
    // user to payment management instead of withdrawal. The 0.0 default means that branch is
    // skipped until account data loads.
    var current_wallet:Double = 0.0
    override fun initInject() {
        activityComponent.inject(this)
    }

    public override fun initViews() {
        super.initViews()
        showDialog()
        // finishRefresh is called only in onRefreshSuccess, so a pull-to-refresh spinner stops
        // when the account query answers, not the money query.
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getData()
            }
        })
        // Initial load, done after the refresh header and listener are set up. Pull-to-refresh and
        // a 117 activity result repeat this same call.
        getData()
    }

    public override fun getData() {
        super.getData()
        // Each query runs on its own thread with an empty parameter map, and nothing orders them,
        // so onSuccessKf and onRefreshSuccess can arrive in either order. Both call dismissDialog.
        Thread(object : Runnable {
            override fun run() {
                mPresenter?.queryMoneyInfo(HashMap())
            }
        }).start()
        Thread(object : Runnable {
            override fun run() {
                mPresenter?.queryAccountInfo(HashMap())
            }
        }).start()
    }

    @OnClick(R.id.walletBankTv)
    fun onBank() {
        // Same route and argument as the right button of the bind-card dialogs below.
        RouterUtils.getInstance().launchBank(mContext, 0)

    }

    @OnClick(R.id.walletCashTv)
    fun onCash() {

    }

    @OnClick(R.id.walletResidueTv)
    fun onResidue() {
        // debtWallet goes as Double.toString, so a debt of 12.5 is passed as "12.5". Before any
        // account response, this passes "0.0" and an empty balance.
        RouterUtils.getInstance().launchDeductedActivity(mContext, debtWallet.toString(), balance)
    }

    @OnClick(R.id.walletCashFenRun)
    fun onWalletCashFenRun() {

        // Gate order for withdrawal: no bound card shows the bind dialog. Then a positive debt
        // shows the debt dialog. Then isFq with a positive current_wallet shows the
        // payment-manager dialog. Then withdraw_status "1" shows a toast. Otherwise launchCash
        // runs. Example: a bound card, debtWallet 0.0, isFq true and current_wallet 3.2 ends in
        // the payment-manager dialog, and launchCash is not called.
        if (!UserBaseManager.isBindBand()) {
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_bind))
                    .setTitle(getString(R.string.dialog_title_bank))
                    .setContext(getString(R.string.dialog_content_bank_cash))
                    .build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    // The bank screen is opened before the dialog is dismissed. The debt and
                    // payment-manager dialogs below dismiss first.
                    RouterUtils.getInstance().launchBank(mContext, 0)
                    Utils.dismiss(mComToastDialog)
                }

            })
            return

        } else {
            // Debt is checked before current_wallet, so with debt 5.0 and current_wallet 3.2 only
            // the debt dialog appears. Its right button opens the same deducted screen, with the
            // same arguments, as onResidue.
            if (debtWallet > 0) {//负债钱包>0
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_deal))
                        .setContext(getString(R.string.dialog_content_bank_debt))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        RouterUtils.getInstance().launchDeductedActivity(mContext, debtWallet.toString(), balance)
                    }

                })
                return
            } else if (UserBaseManager.isFq() && current_wallet > 0) {//当前钱包 >0
                // Reached only when debtWallet is 0 or less. Unlike the other branches, this one
                // has no return, but nothing follows the if chain anyway.
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_deal))
                        .setContext(getString(R.string.dialog_content_bank_pm))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        RouterUtils.getInstance().launchPaymentManagerActivity()
                    }
                })
            } else {
                // Before the account response arrives, data is null, so the comparison is false
                // and launchCash is reached.
                if (data?.withdraw_status == "1") {
                    showToast(R.string.dialog_account_status)
                } else {
                    // This button passes type 0; the HuoDong button passes 1 and the Yajin button
                    // passes 2. The gates before launchCash are otherwise identical in all three.
                    launchCash(0)
                }
            }

        }

    }

    @OnClick(R.id.walletCashHuoDong)
    fun onWalletCashHuoDong() {
        // Same gate sequence as onWalletCashFenRun, ending in launchCash(1).
        if (!UserBaseManager.isBindBand()) {
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_bind))
                    .setTitle(getString(R.string.dialog_title_bank))
                    .setContext(getString(R.string.dialog_content_bank_cash))
                    .build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    RouterUtils.getInstance().launchBank(mContext, 0)
                    Utils.dismiss(mComToastDialog)
                }

            })
            return

        } else {
            if (debtWallet > 0) {//负债钱包>0
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_deal))
                        .setContext(getString(R.string.dialog_content_bank_debt))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        RouterUtils.getInstance().launchDeductedActivity(mContext, debtWallet.toString(), balance)
                    }

                })
                return
            } else if (UserBaseManager.isFq() && current_wallet > 0) {//当前钱包 >0
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_deal))
                        .setContext(getString(R.string.dialog_content_bank_pm))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        RouterUtils.getInstance().launchPaymentManagerActivity()
                    }
                })
            } else {
                if (data?.withdraw_status == "1") {
                    showToast(R.string.dialog_account_status)
                } else {
                    // Type 1 marks this button's withdrawal.
                    launchCash(1)
                }

            }
        }
    }

    @OnClick(R.id.walletCashYajin)
    fun onWalletCashYajin() {
        // Same gate sequence as onWalletCashFenRun, ending in launchCash(2).
        if (!UserBaseManager.isBindBand()) {
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_bind))
                    .setTitle(getString(R.string.dialog_title_bank))
                    .setContext(getString(R.string.dialog_content_bank_cash))
                    .build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    RouterUtils.getInstance().launchBank(mContext, 0)
                    Utils.dismiss(mComToastDialog)
                }

            })
            return

        } else {
            if (debtWallet > 0) {//负债钱包>0
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_deal))
                        .setContext(getString(R.string.dialog_content_bank_debt))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        RouterUtils.getInstance().launchDeductedActivity(mContext, debtWallet.toString(), balance)
                    }

                })
                return
            } else if (UserBaseManager.isFq() && current_wallet > 0) {//当前钱包 >0
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_deal))
                        .setContext(getString(R.string.dialog_content_bank_pm))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        RouterUtils.getInstance().launchPaymentManagerActivity()
                    }
                })
            } else {
                if (data?.withdraw_status == "1") {
                    showToast(R.string.dialog_account_status)
                } else {
                    // Type 2 marks this button's withdrawal.
                    launchCash(2)
                }

            }
        }

    }

    @OnClick(R.id.walletCashMarket)
    fun onWalletCashMarket() {
        RouterUtils.getInstance().MarketRecharge()
    }

    @OnClick(R.id.walletParent)
    fun onWallet() {
        RouterUtils.getInstance().launchWallet()
    }

    override fun onSuccessKf(entity: BaseResponse<MoneyBean>) {
        //关闭对话框
        this.dismissDialog()
        this.dataMoney = entity.data

        // The first three amounts are formatted with isEmptySetValue_format, while the market
        // amount below uses isEmptySetValue. All four get a "¥ " prefix.
        tv_FenRun.setText("¥ " + isEmptySetValue_format(entity.data?.data0))
        tv_HuoDong.setText("¥ " + isEmptySetValue_format(entity.data?.data1))
        tv_Yajin.setText("¥ " + isEmptySetValue_format(entity.data?.data2))
        tv_Market.setText("¥ " + isEmptySetValue(entity.data?.data3))
    }

    override fun onFailKf(entity: BaseResponse<MoneyBean>) {
        showToast("访问失败")
    }

    // The last account response, read by the withdrawal gates for withdraw_status. It stays null
    // until onRefreshSuccess runs.
    var data: AccountBean? = null
    var dataMoney: MoneyBean? = null
    // Debt parsed to a Double. It decides the debt dialog and is passed, as a string, to the
    // deducted screen.
    var debtWallet: Double = 0.00
    // Balance text passed with debtWallet to the deducted screen. It is filled by the sbaselib
    // Utils.isEmptySetValue, not the imported project helper used for the views.
    var balance: String = ""
    // Every read goes through safe calls, so a null entity or null data passes null into the
    // helpers rather than throwing here.
    override fun onRefreshSuccess(entity: BaseResponse<AccountBean>?) {
        //关闭对话框
        this.dismissDialog()
        data = entity?.data
        refreshLayout.finishRefresh()
        // The bare isEmptySetValue here is the imported cn.yc.onepro helper. The Utils prefix in
        // this file refers to cn.renneno.sbaselib.utils.Utils.
        walletYueValueTv.setText(isEmptySetValue(entity?.data?.balance))
        // The numeric debt drives the gates, while the debt text in walletResidueTv below is built
        // from the raw debt_wallet string, inserted into the wallet_residue format.
        debtWallet = Utils.getSetDouble2(entity?.data?.debt_wallet)//负债钱包
        current_wallet = Utils.getSetDouble2(entity?.data?.current_wallet)
        balance = Utils.isEmptySetValue(entity?.data?.balance)
        walletResidueTv.setText(String.format(getString(R.string.wallet_residue), isEmptySetValue(entity?.data?.debt_wallet)))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 117 reloads both queries. Any other code or a
        // cancelled result leaves the screen as is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                117 -> {
                    getData()
                }

            }
        }
    }

    // Checks authentication first, then bank binding, and only then routes to the cash screen with
    // the caller's type. An unauthenticated user gets the auth dialog even if a card is bound.
    private fun launchCash(type:Int) {
        if (UserBaseManager.isAuth()) {
            // The callers reach this only after their own isBindBand check returned true, but the
            // state is read again here before routing.
            if (UserBaseManager.isBindBand()) {
                RouterUtils.getInstance().launchCash(mContext,type)
            } else {
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_bind))
                        .setTitle(getString(R.string.dialog_title_bank))
                        .setContext(getString(R.string.dialog_content_bank_cash))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        RouterUtils.getInstance().launchBank(mContext, 0)
                        Utils.dismiss(mComToastDialog)
                    }

                })
            }
        } else {
            // Its right button opens the auth activity and then dismisses. The left button only
            // dismisses.
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_auth))
                    .setTitle(getString(R.string.dialog_title_auth))
                    .setContext(getString(R.string.dialog_auth_one))
                    .build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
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

    // Views such as refreshLayout, tv_FenRun and walletYueValueTv are reached through the
    // synthetic import for this layout.
    override fun getLayoutId(): Int {
        return R.layout.account_build_activity
    }

}
