/*
 * Runs a withdrawal screen. Setup takes the route's "type" extra into cashType, then asks the
 * presenter for the agreement, the bank card list and the cash info, whose callbacks fill
 * agreementBean, bankInfo, cashInfo and the views. A save tap checks the typed amount against
 * cashInfo and runs CommonAllVerify before it opens CashDialog. That dialog's listener opens
 * DealRatePayDialog, whose pay listener stores the amounts on cashInfo and asks for a pay-password
 * check. On success the remaining params are committed with account_type, and onRefreshSuccess
 * opens the detail screen with cashInfo.
 */
package cn.yc.onepro.module.mainCash.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.CleanEditText
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.bean.CashBean
import cn.yc.onepro.module.mainCash.mvp.CashContacts
import cn.yc.onepro.module.mainCash.mvp.CashPresenter
import cn.yc.onepro.widget.MyButton
import cn.yc.onepro.widget.dialog.CashDialog
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/sun4/mine/cash")
class CashActivity : SunBaseActivity<CashPresenter>(), CashContacts.IView {
    /**
     * Account type read from the route extra "type". It stays -1 when the extra is absent, and
     * only 0 to 3 lets onSuccessCheckPayPsd commit a withdrawal.
     */
    @Autowired(name = "type")
    @JvmField
    var cashType = -1
    /**
     * Holds the first card from onSuccessBank, or a card returned in onActivityResult. It supplies
     * bank_id and the bank line shown on the detail screen.
     */
    var bankInfo: BankListBean? = null
    /**
     * Null until onSuccessCashInfo arrives. It holds the limits onSave checks and also carries the
     * amounts and times handed to the detail screen.
     */
    var cashInfo: CashBean? = null
    override fun initInject() {
        getActivityComponent().inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData, so that cashType already holds the routed value when
        // account_type is built.
        ARouter.getInstance().inject(this)
        findViewById<MyButton>(R.id.loginBtn).setClick(true)
        // These are three independent requests, and each answer arrives in its own onSuccess or
        // onFail callback below.
        getAgree()
        getBank()
        getData()
    }

    override fun getData() {
        super.getData()
        val params = HashMap<String, String>()
        // With no routed type this sends "-1".
        params["account_type"] = cashType.toString()
        mPresenter?.getCashInfo(params)
    }

    private fun getAgree() {
        val params = HashMap<String, String>()
        // Requests the agreement of type 2, whose title onSuccessAgree shows beside the checkbox.
        params["type"] = 2.toString()
        mPresenter?.getAgree(params)
    }

    private fun getBank() {
        val params = HashMap<String, String>()
        mPresenter?.getBank(params)
    }

    @OnClick(R.id.loginAgeFly)
    fun checkAge() {
        // The selected flag is the consent state that onSave checks; the image only mirrors it.
        findViewById<ImageView>(R.id.loginAgeIv).isSelected = !findViewById<ImageView>(R.id.loginAgeIv).isSelected
        if (findViewById<ImageView>(R.id.loginAgeIv).isSelected) {
            findViewById<ImageView>(R.id.loginAgeIv).setImageResource(R.drawable.ic_register_pr)
        } else {
            findViewById<ImageView>(R.id.loginAgeIv).setImageResource(R.drawable.ic_register)
        }
    }
    @OnClick(R.id.loginBtn)
    fun onSave() {
        // The checks run in order, and the first failure shows a toast and returns. They reject an
        // empty value or a lone dot, a non-integer per Utils.isInteger, a value below
        // withdraw_money, a value above balance, a value not above zero, and unchecked consent.
        // For example, with withdraw_money 100 and balance 500, typing 50 fails the minimum and
        // typing 600 fails the balance check.
        var mMoney = findViewById<CleanEditText>(R.id.cashMoneyEt).text.toString()
        mMoney = mMoney.trim()
        if (TextUtils.isEmpty(mMoney) || mMoney == ".") {
            showToast(R.string.toast_input_cash_money)
            return
        }
        if (!Utils.isInteger(mMoney)) {
            showToast(R.string.toast_input_cash_money_int)
            return
        }
        val money = Utils.getSetDouble2(cashInfo?.withdraw_money)
        val balance = Utils.getSetDouble2(cashInfo?.balance)
        val mMoney2 = Utils.isEmptySetDouble(mMoney).toDouble()
        if (mMoney2 < money) {
            showToast(String.format(getString(R.string.toast_input_cash_money_to_low), Utils.isEmptySetDouble2(cashInfo?.withdraw_money)))
            return
        }
        if (mMoney2 > balance) {
            showToast(R.string.toast_input_cash_money_no)
            return
        }
        if (mMoney2 <= 0) {
            showToast(R.string.toast_input_cash_money_mach)
            return
        }
        if (!findViewById<ImageView>(R.id.loginAgeIv).isSelected) {
            showToast(R.string.toast_agreen)
            return
        }
        // Keeps the trimmed text on cashInfo, which showCash later passes to CashDialog.initData.
        cashInfo?.cashMoney = mMoney
       // showCash runs only when the verifier reports onPassAll.
       CommonAllVerify.getInstance().build(mContext).setOnCallListener(object : CommonAllVerify.OnCallListener {
            override fun onPassAll() {
                showCash()
            }
        }).setPayDialog()
    }
    @OnClick(R.id.cashAllFly)
    fun onCashAll() {
        // Only fills the field; the amount still has to pass onSave's checks.
        findViewById<CleanEditText>(R.id.cashMoneyEt).setText(Utils.formatString(cashInfo?.balance))
    }

    private fun showCash() {
        // Each call makes a new dialog. It is shown and given data only while the activity is not
        // finishing, but the listener is attached either way.
        cashDialog = CashDialog(mContext)
        if (!isFinishing) {
            cashDialog?.show()
            cashDialog?.initData(cashInfo)
        }
        cashDialog?.setYueListener(ShowCashYueListener(this))
    }

    private class ShowCashYueListener constructor(val activity: CashActivity) : CashDialog.YueListener {

        override fun onSave(fee: String, serviceFee: String, enterMoney: String, mMoney: String) {
            // Dismisses any earlier fee dialog before dealRatePayDialog is replaced.
            Utils.dismiss(activity.dealRatePayDialog)
            activity.dealRatePayDialog = DealRatePayDialog()
            activity.dealRatePayDialog?.showAllowingLoss(activity.supportFragmentManager, "dealRatePayDialog")
            activity.dealRatePayDialog?.setTitle("手续费")
            val realRate = Utils.isEmptySetDouble(activity.cashInfo?.poundage_money)
            // The dialog's mMoney becomes the "money" field and its enterMoney "true_money"; its
            // enterMoney, fee and serviceFee go on to the detail screen as it showed them.
            activity.dealRatePayDialog?.setYueListener(CashActivityPayListener(activity, Utils.isEmptySetDouble(mMoney), Utils.isEmptySetDouble(enterMoney),
                    Utils.isEmptySetDouble(fee),
                    Utils.isEmptySetDouble(serviceFee)))
        }
    }

    @OnClick(R.id.cashBankLl)
    fun onBan() {
        RouterUtils.getInstance().launchBank(mContext, 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.cash_activity
    }


    var agreementBean: AgreementBean? = null

    @OnClick(R.id.loginAgeTv)
    fun onAgreen() {
        // Does nothing until onSuccessAgree has stored a non-null agreement.
        if (agreementBean != null)
            RouterUtils.getInstance().launchAgreen(agreementBean?.title, agreementBean?.content)
    }

    private fun initBank() {
        // With a null bankInfo, the icon and name receive null values.
        GlideUtils.loadImageCircle(mContext, bankInfo?.icon, findViewById<ImageView>(R.id.bankIv))
        findViewById<TextView>(R.id.bankNameTv).text = bankInfo?.bank_name
        findViewById<TextView>(R.id.bankTypeTv).text = String.format(getString(R.string.cash_bank),
                Utils.isEmptySetValue(bankInfo?.bank_code_show), Utils.isEmptySetValue(bankInfo?.card_type))
    }

    override fun onSuccessAgree(enity: BaseResponse<AgreementBean>) {
        agreementBean = enity.getData()
        if (agreementBean != null) {
            // The label pairs the agreement string in color_989898 with the title, wrapped in 《 》,
            // in color_4e7bf5; both parts are 12dp converted to pixels.
            findViewById<TextView>(R.id.loginAgeTv).text = TextUtils.setTwoColors(getString(R.string.register_agreement),
                    ScreenTools.dip2px(mContext, 12f), resources.getColor(R.color.color_989898),
                    "《 " + agreementBean?.title + " 》", ScreenTools.dip2px(mContext, 12f), resources.getColor(R.color.color_4e7bf5))
        }
    }

    /**
     * On failure the label keeps its layout text and agreementBean stays null.
     */
    override fun onFailAgree(enity: BaseResponse<AgreementBean>) {
    }

    override fun onSuccessBank(entity: BaseResponse<List<BankListBean>>) {
        // Only the first card is used. An empty or null list leaves bankInfo and the bank row
        // unchanged.
        if (Utils.checkListNotNull(entity.getData())) {
            bankInfo = entity.getData()?.get(0)
            initBank()
        }
    }

    override fun onFailBank(entity: BaseResponse<List<BankListBean>>) {
        dismissDialog()
        showToast(entity.getMsg())
    }

    override fun onSuccessCashInfo(enity: BaseResponse<CashBean>) {
        dismissDialog()
        // Replaces the whole object, so cashMoney or other fields set earlier on the old instance
        // are not carried over.
        cashInfo = enity.getData()
        findViewById<TextView>(R.id.cashDescTv).text = String.format(getString(R.string.cash_desc),
                Utils.isEmptySetDouble2(cashInfo?.balance), Utils.isEmptySetDouble2(cashInfo?.freeze_wallet))
    }

    override fun onFailCashInfo(enity: BaseResponse<CashBean>) {
        dismissDialog()
        showToast(enity.getMsg())
    }

    override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>, params: HashMap<String, String>) {
        // The password and pay type are removed, and whatever remains of the params is committed
        // with account_type.
        if (params.containsKey("pay_password")) {
            params.remove("pay_password")
        }
        if (params.containsKey("pay_type")) {
            params.remove("pay_type")
        }
        // The range is 0 to 3 inclusive, so the default -1 ends in an error instead of a commit.
        if (cashType in 0..3) {
            params.put("account_type",cashType.toString())
            mPresenter?.commitCash(params)
        } else {
            dismissDialog()
            showError("提现账户获取有误")
        }
    }

    override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.getMsg())
        // Clears the entered password in the fee dialog so it can be typed again.
        dealRatePayDialog?.deletePsd()
    }

    override fun onRefreshSuccess(entity: BaseResponse<String>?) {
        dismissDialog()
        // Only the arrival time comes from this response; the amounts and the bank line were set
        // in pay.
        cashInfo?.arriveTime = entity?.getData()
        RouterUtils.getInstance().launchCashDetail(mContext, cashInfo)
    }

    var cashDialog: CashDialog? = null
    var dealRatePayDialog: DealRatePayDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request code 115 with data replaces the card and redraws the bank row. Code 118
            // finishes this screen and passes RESULT_OK on.
            if (requestCode == 115 && data != null) {
                bankInfo = data.getParcelableExtra<BankListBean>("SUN_EXTRA_ONE")
                initBank()
            } else if (requestCode == 118) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * All four amounts arrive as strings already passed through Utils.isEmptySetDouble. account is
     * sent as "money" and enterMoney as "true_money".
     */
    private class CashActivityPayListener constructor(val activity: CashActivity,
                                                      val account: String,
                                                      val enterMoney: String,
                                                      val fee: String,
                                                      val serviceMoney: String) : DealRatePayDialog.YueListener {

        override fun pay(payPsd: String, buyCount: String?) {
            // The progress shown here is dismissed by the check-failure, commit-error or refresh
            // callbacks.
            activity.showDialog()
            Utils.dismiss(activity.dealRatePayDialog)
            val params = HashMap<String, String>()
            params["pay_password"] = payPsd
            params["pay_type"] = "1"
            params?.put("bank_id",Utils.isEmptySetValue(activity.bankInfo?.id))
            params?.put("money",Utils.isEmptySetValue(account))
            params?.put("true_money",Utils.isEmptySetValue(enterMoney))
            // These are stored before the check so that onRefreshSuccess can hand them to the
            // detail screen.
            activity.cashInfo?.arriveMoney = enterMoney
            activity.cashInfo?.feeMoney = fee
            activity.cashInfo?.serviceMoney = serviceMoney
            activity.cashInfo?.bankType=Utils.isEmptySetValue(activity.bankInfo?.bank_name)+"  尾号"+Utils.isEmptySetValue(activity.bankInfo?.bank_code_show)
            activity.mPresenter?.checkPayPsd(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only cashDialog is dismissed here; dealRatePayDialog is left as it is.
        Utils.dismiss(cashDialog)
    }
}
