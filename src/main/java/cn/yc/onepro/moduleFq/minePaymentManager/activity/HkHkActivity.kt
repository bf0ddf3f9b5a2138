/*
 * Repayment screen that takes a TeamDebtBean through ARouter, prefills the amount field with
 * current_wallet and checks the entered amount before paying. DeductedDialog then decides the
 * route. resultCode 0 asks the presenter for an Alipay order with repayment_type 3 and hands the
 * returned key to AlipayUtil. resultCode 1 asks for a pay password, has the presenter verify it
 * and then calls payYue. Presenter callbacks end in setFinish or error, and both close the
 * progress dialog opened by showDialog.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.activity

import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.CleanEditText
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.AlipayBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.module.alipay.AlipayUtil
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqHkContacts
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqHkPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.onepro.widget.dialog.DeductedDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * @ClassName :  HkHkActivity
 * @Description :  还款页面
 */
@Route(path = "/sun4/mine/fq/payment/manager/hk")
class HkHkActivity : SunBaseActivity<FqHkPresenter>(), FqHkContacts.IView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Filled by ARouter.inject in initViews from the "data" extra; a null value leaves every
     * derived amount to how Utils.isEmptySetDouble1 treats null.
     */
    @JvmField
    @Autowired(name = "data")
    var data: TeamDebtBean? = null


    override fun getLayoutId(): Int = R.layout.fq_hkhk_activity
    private var deductedDialog: DeductedDialog? = null
    var dealRatePayDialog: DealRatePayDialog? = null
    override fun initViews() {
        super.initViews()
        // Must run before the reads of data below, otherwise data is still null when the field and
        // description are filled.
        ARouter.getInstance().inject(this)
        findViewById<MyButton>(R.id.loginBtn).setClick(true)
        // The prefilled amount is current_wallet, the same value onPay uses as the upper limit.
        findViewById<CleanEditText>(R.id.cashMoneyEt).setText(
            Utils.isEmptySetDouble1(
                data?.current_wallet
            )
        )

        // The format string's two placeholders receive current_wallet and then bill_money, in that
        // order.
        findViewById<TextView>(R.id.cashDescTv).text =
            String.format(
                getString(R.string.fq_pm_hk_desc),
                Utils.isEmptySetDouble1(data?.current_wallet),
                Utils.isEmptySetDouble1(data?.bill_money)
            )
    }

    /**
     * ButterKnife binds onPay as the click handler for the view with this id.
     */
    @OnClick(2131231496)
    fun onPay() {
        val payMoneyStr = findViewById<CleanEditText>(R.id.cashMoneyEt).text.toString().trim()
        // The amount is normalized before both checks. With current_wallet 100, an input of 0
        // stops with a prompt, 150 resets the field to 100 and stops, and 60 goes on to the
        // dialog.
        val isEmptySetDouble = Utils.isEmptySetDouble1(payMoneyStr)
        if (isEmptySetDouble.toDouble() <= 0) {
            showToast("请输入还款金额")
            return
        } else if (isEmptySetDouble.toDouble() > Utils.isEmptySetDouble1(data?.current_wallet).toDouble()) {
            findViewById<CleanEditText>(R.id.cashMoneyEt).setText(
                Utils.isEmptySetDouble1(
                    data?.current_wallet
                )
            )
            showToast("已达最大应还金额")
            return
        }


        deductedDialog = DeductedDialog()
        // The dialog receives the raw entered text and the account balance, both passed through
        // getSetDouble2.
        deductedDialog?.initData(
            cn.renneno.sbaselib.utils.Utils.getSetDouble2(payMoneyStr),
            cn.renneno.sbaselib.utils.Utils.getSetDouble2(data?.balance)
        )
        deductedDialog?.showAllowingLoss(supportFragmentManager, "deductedDialog")
        deductedDialog?.setYueListener(object : DeductedDialog.YueListener {
            override fun onSave(resultCode: Int, money: String, payType: Int) {
                cn.renneno.sbaselib.utils.Utils.dismiss(deductedDialog)
                // payType only chooses which of the two toasts is shown before returning.
                if (money.toDouble() <= 0) {//未用余额|积分
                    if (payType == 1) {
                        showToast(R.string.toast_deducted_hk_fq)
                    } else {
                        showToast(R.string.toast_deducted_fk_fq)
                    }
                    return
                }
                when (resultCode) {
                    // The order request goes to the presenter, and its answer arrives in
                    // onSuccessPay or onFailPay.
                    0 -> {
                        showDialog()
                        val paramsMap = HashMap<String, String>()
                        paramsMap["money"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(money)
                        paramsMap["repayment_type"] = "3"
                        mPresenter?.requestAlipay(paramsMap)
                    }
                    // Balance payment uses two server steps: the password check here, then payYue
                    // from onSuccessCheckPayPsd. Any other resultCode does nothing.
                    1 -> {
                        dealRatePayDialog = DealRatePayDialog()
                        dealRatePayDialog?.showAllowingLoss(
                            supportFragmentManager,
                            "dealRatePayDialog"
                        )
                        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                            override fun pay(psd: String, note: String?) {
                                // 先校验支付密码，校验通过后再用余额支付
                                showDialog()
                                val paramsMap = HashMap<String, String>()
                                paramsMap["money"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(money)
                                paramsMap["pay_password"] = psd
                                // The same map comes back in onSuccessCheckPayPsd, so payYue
                                // receives money and pay_password unchanged.
                                mPresenter?.checkPayPsd(paramsMap, paramsMap)
                            }
                        })
                    }
                }
            }
        })
    }


    /**
     * The order's key goes to payV2. Only a success callback finishes the screen; a failure closes
     * the progress dialog and leaves the page open.
     */
    override fun onSuccessPay(entity: BaseResponse<AlipayBean>) {
        AlipayUtil(mContext, object : AlipayUtil.OnPayListener {
            override fun onPaySuccess() {
                setFinish()
            }

            override fun onPayFail(error: String?) {
                dismissDialog()
                showToast(error)
            }
        }).payV2(entity.data?.key)
    }

    fun setFinish() {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_pay)
        // -1 is Activity.RESULT_OK, which tells the calling screen the payment went through before
        // this one closes.
        setResult(-1)
        finish()
    }

    private fun error(msg: String) {
        dismissDialog()
        showToast(msg)
    }

    override fun onFailPay(entity: BaseResponse<AlipayBean>) {
        error(entity.msg)
    }

    /**
     * A successful refresh ends the same way as a successful Alipay payment.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        setFinish()
    }

    override fun onRefreshFail(entity: BaseResponse<Any>?) {
        super.onRefreshFail(entity)
        error(Utils.isEmptySetValue(entity?.msg))
    }

    override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, map: HashMap<String, String>) {
        mPresenter?.payYue(map)
    }

    override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
        error(entity.msg)
        // The password dialog is not dismissed here; deletePsd is called on it so a new password
        // can be entered.
        dealRatePayDialog?.deletePsd()
    }
}
