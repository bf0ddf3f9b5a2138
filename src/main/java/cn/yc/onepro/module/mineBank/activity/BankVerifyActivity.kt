/*
 * Confirms a bank card by sending the entered name, ID card number and phone to the presenter's
 * checkBank, together with the card's code and id. The card arrives through the ARouter "data"
 * extra and is injected in initViews. A successful check dismisses the progress dialog and opens
 * the pay screen with launchPay(1) if PayActivity is not already on the stack. It then finishes
 * with RESULT_OK.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.AppManager
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.module.mineBank.mvp.BankVerifyContacts
import cn.yc.onepro.module.mineBank.mvp.BankVerifyPresenter
import cn.yc.onepro.module.minePay.activity.PayActivity
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.bank_verify_activity.*

@Route(path = "/sun4/mine/bank/verify")
class BankVerifyActivity : SunBaseActivity<BankVerifyPresenter>(), BankVerifyContacts.IView {

    @Autowired(name = "data")
    @JvmField
    var bankInfo: BankListBean? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_verify_activity
    }

    override fun initViews() {
        super.initViews()
        // This must run before the label below is built: until then bankInfo is null, and each
        // templated field would print as "null".
        ARouter.getInstance().inject(this)
        sureBtn.setClick(true)
        bankNameValueTv.text = "${bankInfo?.bank_name}  ${bankInfo?.card_type} (${bankInfo?.bank_code_show} )"
    }

    @OnClick(R.id.sureBtn)
    fun onSure() {
        // The name is read from bankNumEt. Every field is trimmed, so input made only of spaces
        // counts as empty.
        val name = bankNumEt.text.toString().trim()
        val idCard = bankVerifyIdCardEt.text.toString().trim()
        val phone = bankPhoneEt.text.toString().trim()

        // Checks run in the order name, ID card, phone, and stop at the first empty field, so only
        // that field's hint is shown.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.bank_verify_name_hint)
            return
        }

        if (TextUtils.isEmpty(idCard)) {
            showToast(R.string.bank_verify_id_card_hint)
            return
        }

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.bank_verify_phone_hint)
            return
        }

        showDialog()
        val map = HashMap<String, String>()
        // If bankInfo or its bank_code is missing, an empty string is sent instead of the request
        // failing.
        map["bank_code"] = bankInfo?.bank_code ?: ""
        map["id"] = Utils.isEmptySetValue(bankInfo?.id)
        map["real_name"] = name
        map["id_card"] = idCard
        map["phone"] = phone
        mPresenter?.checkBank(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        if (!AppManager.isContains(PayActivity::class.java)) {// 支付页面不在栈中时打开
            RouterUtils.getInstance().launchPay(1)
        }

        setResult(Activity.RESULT_OK)
        finish()
    }
}
