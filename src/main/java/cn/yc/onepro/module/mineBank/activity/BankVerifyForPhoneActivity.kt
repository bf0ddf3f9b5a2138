/*
 * Rebinds the user's phone by checking a bank card: the user types the card number, real name, ID
 * card and phone. These are sent to checkBank with the card id and the routed "phone" value as
 * replace_phone. Both extras are injected from the route in initViews, and the routed card details
 * only serve as a hint in the card-number field. On success the user sees a toast and the activity
 * sets RESULT_OK. The user is then logged out and sent to login, and the screen finishes.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.mineBank.mvp.BankVerifyContacts
import cn.yc.onepro.module.mineBank.mvp.BankVerifyPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.bank_verify_for_phone_activity.*

@Route(path = "/sun4/mine/bank/verify/phone")
class BankVerifyForPhoneActivity : SunBaseActivity<BankVerifyPresenter>(), BankVerifyContacts.IView {

    @Autowired(name = "data")
    @JvmField
    var bankInfo: BankListBean? = null

    @Autowired(name = "phone")
    @JvmField
    var replacePhone: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bank_verify_for_phone_activity
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        sureBtn.setClick(true)
        // The card summary is set as a hint, not as text, so the bank value read in onSure stays
        // empty until the user types a number.
        bankNameValueEt.hint = "${bankInfo?.bank_name}  ${bankInfo?.card_type} (${bankInfo?.bank_code_show} )"
        // The stored real name, passed through Utils.replaceName, only appears as a hint, so the
        // user must still type the name.
        bankNumEt.hint = Utils.replaceName(UserBaseManager.getUserInfo().real_name) + "（请输入完整姓名）"
    }

    @OnClick(R.id.sureBtn)
    fun onSure() {
        val name = bankNumEt.text.toString().trim()
        val idCard = bankVerifyIdCardEt.text.toString().trim()
        val phone = bankPhoneEt.text.toString().trim()
        // The card number comes from bankNameValueEt and is sent as bank_code.
        val bank = bankNameValueEt.text.toString().trim()

        if (TextUtils.isEmpty(bank)) {
            showToast(R.string.toast_pl_add_bank)
            return
        }
        // Only lengths from 14 to 30 pass: a 13-character or 31-character entry shows the
        // check-bank toast. This check runs before the name, ID card and phone are checked.
        if (bank.length < 14 || bank.length > 30) {
            showToast(R.string.toast_pl_check_bank)
            return
        }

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
        map["bank_code"] = bank
        map["id"] = Utils.isEmptySetValue(bankInfo?.id)
        map["real_name"] = name
        map["id_card"] = idCard
        map["phone"] = phone
        // If no phone was routed in, replace_phone is sent as an empty string.
        map["replace_phone"] = replacePhone ?: ""
        mPresenter?.checkBank(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()

        ToastUtil.showToast(mContext,R.string.toast_pl_phone_set_success)
        setResult(Activity.RESULT_OK)
        // After a successful check the session is cleared and the login screen is launched before
        // this screen finishes.
        UserManager.logout(mContext)
        RouterUtils.getInstance().launchLogin(mContext)
        mContext.finish()
    }
}
