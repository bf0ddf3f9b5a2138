/*
 * Second step of the change-phone flow. It shows a phone number, lets the user request a
 * verification code with a visible countdown, checks the entered code through the presenter and,
 * on success, opens the third step at index 2. The `register` bean comes in through the route and
 * is handed on unchanged, except for `curPsd`. `initViews` must run before any click handler so
 * that `register` is injected and the timer callback is set.
 */
package cn.yc.onepro.module.mineChPhone.fragment

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.title.TimerTextView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.mineChPhone.mvp.ChangePhoPresenter
import cn.yc.onepro.widget.MoneyTextView
import cn.yc.onepro.widget.MyButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/change/phone/fr/two")
class ChangePhoTwoFragment : BaseChangePhoneFragment() {

    /**
     * Filled from the "data" route extra by `ARouter.inject` in `initViews`. If it stays null, the
     * `curPsd` assignment is skipped and null is passed to the next step.
     */
    @JvmField
    @Autowired(name = "data")
    var register: RegisterBean? = null

    override fun getLayoutId(): Int {
        return R.layout.change_pho_two_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Runs after `super.initViews`, so `register` is null until this line.
        ARouter.getInstance().inject(this)
        requireView().findViewById<MyButton>(R.id.nextBtn).setClick(true)
        val descTv = requireView().findViewById<MoneyTextView>(R.id.descTv)
        descTv.text = UserManager.getPhone()

        // `updateText` gets the seconds left. For example, 60 shows `code_second` formatted with
        // "60", and at 0 the label becomes `login_resend`.
        requireView().findViewById<TimerTextView>(R.id.bankGetCodeTv).setTimerInterface(object : TimerTextView.TimerInterface {

            override fun updateText(t_s: Int) {
                if (requireView().findViewById<TimerTextView>(R.id.bankGetCodeTv) != null) {
                    requireView().findViewById<TimerTextView>(R.id.bankGetCodeTv).text = String.format(getString(R.string.code_second), t_s.toString())
                    // When the count reaches zero, the formatted text set just above is replaced
                    // by the resend label.
                    if (t_s <= 0) {
                        requireView().findViewById<TimerTextView>(R.id.bankGetCodeTv).setText(R.string.login_resend)
                    }
                }
            }

            override fun stopTimer() {

            }
        })
    }



    @OnClick(R.id.bankGetCodeTv)
    fun getCode() {
        // A countdown is already running; don't request another code yet
        if (requireView().findViewById<TimerTextView>(R.id.bankGetCodeTv).isRuning) {
            return
        }
        // The countdown starts before the request is sent, so the `isRuning` check blocks further
        // taps from this point on.
        requireView().findViewById<TimerTextView>(R.id.bankGetCodeTv).startTime()
        var map: HashMap<String, String> = HashMap()
        map["phone"] = UserBaseManager.getUserInfo().mobile
        // Uses the same type value that `nextBtn` sends with the code check.
        map["type"] = "4"
        ( mPresenter as ChangePhoPresenter).sendCode(map)
    }

    @OnClick(R.id.nextBtn)
    fun nextBtn() {
        var code = requireView().findViewById<AppCompatEditText>(R.id.bankCodeValueTv).text.toString()
        // Empty input returns before any dialog is shown or any request is made.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.toast_code_empty)
            return
        }

        // `onSuccessCheck` dismisses this dialog.
        showDialog()
        var map: HashMap<String, String> = HashMap()
        map["phone"] = UserBaseManager.getUserInfo().mobile
        map["code"] = code
        map["type"] = "4"
        // Writes the current mobile into the bean before it is passed on to the next step.
        register?.curPsd = UserBaseManager.getUserInfo().mobile
        mPresenter?.checkCode(map)
    }

    override fun onSuccessCheck(entity: BaseResponse<Any>) {
        super.onSuccessCheck(entity)
        dismissDialog()
        // Builds the third step from the same `register` bean and swaps it in at position 2.
        var changePhoThree: BaseChangePhoneFragment = RouterUtils.getInstance().getChangePhoThree(register)
        setNextFragment(2, changePhoThree)
    }
}
