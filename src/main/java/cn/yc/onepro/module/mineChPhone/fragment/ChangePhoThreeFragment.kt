/*
 * Step where the user enters a new phone number and an SMS code. getCode validates the number and
 * ignores taps while the countdown runs. It asks the platform through RetrofitHelper whether the
 * number is acceptable, and only on errCode 0 starts the countdown and has the presenter send a
 * code of type 5. nextBtn validates number and code, then either only checks the code or changes
 * the number directly, depending on whether the RegisterBean holds a current password. The
 * presenter's success callbacks then open the bank screen with the new number, or, after a direct
 * change, log the user out and send them to login.
 */
package cn.yc.onepro.module.mineChPhone.fragment

import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Cfsp
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.title.TimerTextView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.CheckPlatformMobileBean
import cn.yc.onepro.bean.CommonBean
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.retrofitbuild.RetrofitHelper
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Route(path = "/sun4/mine/change/phone/fr/three")
class ChangePhoThreeFragment : BaseChangePhoneFragment() {
    /**
     * Last trimmed number read from the input by getCode or nextBtn. The asynchronous callbacks
     * read this field when they run, not the value at the time of the tap.
     */
    var phone: String? = null

    @Autowired(name = "data")
    @JvmField
    var register: RegisterBean? = null
    override fun getLayoutId(): Int {
        return R.layout.change_pho_three_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        val nextBtn = view!!.findViewById<MyButton>(R.id.nextBtn)
        nextBtn.setClick(true)
        val timeTv = view!!.findViewById<TimerTextView>(R.id.bankGetCodeTv)
        // Each tick shows the remaining seconds through the code_second format. At sec 0 or below,
        // the text is replaced by the resend label instead.
        timeTv.setTimerInterface(object : TimerTextView.TimerInterface {
            override fun updateText(sec: Int) {
                // Looks the view up again on every tick rather than using the captured timeTv.
                if (view!!.findViewById<TimerTextView>(R.id.bankGetCodeTv) != null) {
                    val timeTv = view!!.findViewById<TimerTextView>(R.id.bankGetCodeTv)
                    val text = String.format(getString(R.string.code_second), sec.toString())
                    timeTv.text = text
                    if (sec <= 0) {
                        view!!.findViewById<TimerTextView>(R.id.bankGetCodeTv).setText(R.string.login_resend)
                    }
                }
            }

            override fun stopTimer() {}
        })
        val descTv = view!!.findViewById<TextView>(R.id.descTv)
        descTv.text = TextUtils.setThreeColors("你现在使用的手机号码是",
                resources.getColor(R.color.color_212121), UserManager.getPhone(),
                resources.getColor(R.color.color_4e7bf5), "更换号码后，下次登录需要使用新手机号码",
                resources.getColor(R.color.color_212121),
                ScreenTools.dip2px(mContext, 14f)
        )
    }

    @OnClick(R.id.getCode)
    fun getCode() {
        val phoneEt = view!!.findViewById<AppCompatEditText>(R.id.phoneEt)
        this.phone = phoneEt.text.toString().trim()
        if (android.text.TextUtils.isEmpty(this.phone)) {
            showToast(R.string.toast_phone_empty)
            return
        }
        if (!Utils.isPhone(this.phone)) {
            showToast(R.string.toast_phone_error)
            return
        }
        val bankGetCodeTv = view!!.findViewById<TimerTextView>(R.id.bankGetCodeTv)
        // Returns silently while the countdown runs, so repeated taps do not trigger another check
        // or send.
        if (bankGetCodeTv.isRuning) return
        // Only send the code once the platform has confirmed the new number
        RetrofitHelper.checkPlatform_isExistPhone(this.phone, object : Callback<CheckPlatformMobileBean> {
            override fun onResponse(call: Call<CheckPlatformMobileBean>, response: Response<CheckPlatformMobileBean>) {
                val body = response.body()
                // view is checked because the response may arrive after the fragment's view has
                // been torn down.
                if (body != null && view != null) {
                    if (body.errCode == 0) {
                        // The countdown starts before sendCode. Its success or failure is reported
                        // by the base class callbacks onSuccessCode and onFailCode.
                        view!!.findViewById<TimerTextView>(R.id.bankGetCodeTv).startTime()
                        val stringObjectMap = HashMap<String, String>()
                        // phone is only null if input was never read. The validation above makes
                        // that unreachable on this path, so the empty fallback never applies here.
                        stringObjectMap["phone"] = phone ?: ""
                        stringObjectMap["type"] = "5"
                        if (mPresenter != null) mPresenter!!.sendCode(stringObjectMap)
                    } else {
                        showToast(body.message)
                        dismissDialog()
                    }
                } else {
                    dismissDialog()
                }
            }

            override fun onFailure(call: Call<CheckPlatformMobileBean>, t: Throwable) {
                // Any transport failure, such as no network, ends up here, and the countdown is
                // not started.
                showToast("请检查网络！")
                dismissDialog()
            }
        })
    }

    @OnClick(R.id.nextBtn)
    fun nextBtn() {
        val phoneEt = view!!.findViewById<AppCompatEditText>(R.id.phoneEt)
        this.phone = phoneEt.text.toString().trim()
        val code = view!!.findViewById<AppCompatEditText>(R.id.codeEt)
        val codeStr = code.text.toString()
        if (android.text.TextUtils.isEmpty(this.phone)) {
            showToast(R.string.toast_phone_empty)
            return
        }
        if (!Utils.isPhone(this.phone)) {
            showToast(R.string.toast_phone_error)
            return
        }
        if (android.text.TextUtils.isEmpty(codeStr)) {
            showToast(R.string.toast_code_empty)
            return
        }
        showDialog()
        showDialog()
        val stringObjectMap = HashMap<String, String>()
        // Without a current password the code is only checked; with one the number is changed directly
        if (cn.yc.onepro.utils.TextUtils.isEmpty(register?.curPsd)) {
            // Uses the same type value, "5", that getCode sends the code with.
            stringObjectMap["phone"] = phone ?: ""
            stringObjectMap["code"] = codeStr
            stringObjectMap["type"] = "5"
            if (mPresenter != null) {
                mPresenter!!.checkCode(stringObjectMap)
            }
        } else {
            stringObjectMap["phone"] = phone ?: ""
            stringObjectMap["code"] = codeStr
            stringObjectMap["type"] = "1"
            if (mPresenter != null) {
                mPresenter!!.changePhone(stringObjectMap)
            }
        }
    }

    /**
     * Repeats the curPsd test from nextBtn to decide what happened, so register must not change
     * between the request and this callback.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        super.onRefreshSuccess(entity)
        dismissDialog()
        if (!cn.yc.onepro.utils.TextUtils.isEmpty(register?.curPsd)) {
            ToastUtil.showToast(mContext, R.string.toast_pl_phone_set_success)
            // Runs asynchronously and is not awaited. Logout, the login screen and finishing the
            // activity proceed straight away.
            changeSAASMobile()
            UserManager.logout(mContext)
            RouterUtils.getInstance().launchLogin(mContext)
            mContext.finish()
        } else {
            // Hands the new number on to the bank screen.
            RouterUtils.getInstance().launchBank(mContext, 3, phone)
        }
    }

    /**
     * Reached when only the code was checked, with no current password. It continues to the bank
     * screen just as onRefreshSuccess does in that case.
     */
    override fun onSuccessCheck(entity: BaseResponse<Any>) {
        super.onSuccessCheck(entity)
        dismissDialog()
        RouterUtils.getInstance().launchBank(mContext, 3, phone)
    }

    private fun changeSAASMobile() {
        // The user and platform ids come from stored preferences and are sent as they are,
        // whatever the store returns for a missing key.
        val platformId = Cfsp.getInstance().getInt("SAAS_USER_Platform_ID")
        val userID = Cfsp.getInstance().getInt("SAAS_USER_ID")
        RetrofitHelper.checkPlatform_updatePhone(phone, userID, platformId, object : Callback<CommonBean> {
            override fun onResponse(call: Call<CommonBean>, response: Response<CommonBean>) {
                val body = response.body()
                // Success is silent. Only a non-zero errCode with a body shows the server message.
                if (body != null && body.errCode != 0) {
                    showToast(body.message)
                }
            }

            override fun onFailure(call: Call<CommonBean>, t: Throwable) {
                showToast("请检查网络！")
            }
        })
    }
}
