/*
 * Asks for the current pay password on a custom keyboard and checks it through PayPresenter. When
 * every digit is entered, onComplete sends the password with pay_type 1 to checkPay. A loading
 * dialog stays up until the presenter answers through onSuccessCheck or onFailCheck. On success
 * the activity returns RESULT_OK to its caller and closes.
 */
package cn.yc.onepro.module.minePay.activity

import android.app.Activity

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.pass.KeyboardView
import cn.renneno.sbaselib.widget.pass.PasswordView
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.module.minePay.mvp.PayContacts
import cn.yc.onepro.module.minePay.mvp.PayPresenter

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

@Route(path = "/sun4/mine/set/pay/verify")
class PayVerifyActivity() : SunBaseActivity<PayPresenter>(), PayContacts.IView {

    override fun getLayoutId(): Int {
        return R.layout.pay_verify_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        findViewById<KeyboardView>(R.id.ilPsdKv).setHideBtn()
        // Linking the keyboard to the password view sends its key presses into that field.
        findViewById<KeyboardView>(R.id.ilPsdKv).setCodeView(findViewById<PasswordView>(R.id.ilPsdPv))
        findViewById<PasswordView>(R.id.ilPsdPv).setListener(object : PasswordView.Listener {
            override fun onValueChanged(value: String) {

            }

            override fun onComplete(value: String) {
                //获取校验密码
                getData(value)
            }
        })
    }

    fun getData(psd: String) {
        showDialog()
        val map = HashMap<String, String>()
        map.put("pay_password", psd)
        //1 验证密码
        map.put("pay_type", "1")
        mPresenter?.checkPay(map)
    }

    override fun onSuccessCheck(entity: BaseResponse<Any>) {
        //校验成功
        dismissDialog()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onFailCheck(entity: BaseResponse<Any>) {
        dismissDialog()
        //校验失败
        findViewById<PasswordView>(R.id.ilPsdPv).clean()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {

    }
}
