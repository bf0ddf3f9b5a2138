/*
 * Middle step: the user types a new pay password, which is stored on the shared RegisterBean. If
 * it differs from the current password, the confirmation step opens. While the user types, a hint
 * is shown whenever the input matches the current password.
 */
package cn.yc.onepro.module.minePay.fragment

import android.view.View
import android.widget.TextView

import cn.renneno.sbaselib.widget.pass.PasswordView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.RegisterBean

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/set/pay/fr/two")
class PayTwoFragment: BasePayFragment() {
    override fun getLayoutId(): Int {
        return R.layout.pay_two_fragment
    }
    @JvmField
    @Autowired(name = "data") var register: RegisterBean?=null

    override fun initInject() {
        fragmentComponent.inject(this)
    }
    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mRegisterBean=register
        // With no pay password yet and a type other than 1, the title asks the user to set a
        // password; otherwise it asks for a new one. For example, isSetPay false with type 0 gives
        // pay_set_psd, and isSetPay true gives pay_set_new_psd.
        if (!isSetPay&&mRegisterBean?.type!=1)  view!!.findViewById<TextView>(R.id.paySetTv).setText( R.string.pay_set_psd)
        else  view!!.findViewById<TextView>(R.id.paySetTv).setText( R.string.pay_set_new_psd)
        ilPsdPv.setListener(object  : PasswordView.Listener {
            override fun onComplete(value: String?) {
                mRegisterBean?.psd=value
                // Only move on when the new password differs from the current one
                if (mRegisterBean?.curPsd!=value){
                    // Only type 0 with an existing pay password opens step three at position 2.
                    // Every other combination uses position 1.
                    if (mRegisterBean?.type==0){
                        if (isSetPay) setNextFragment(2,RouterUtils.getInstance().getPayThree(mRegisterBean))
                        else  setNextFragment(1,RouterUtils.getInstance().getPayThree(mRegisterBean))
                    }else if (isSetPay){
                        setNextFragment(1,RouterUtils.getInstance().getPayThree(mRegisterBean))
                    }else{
                        setNextFragment(1,RouterUtils.getInstance().getPayThree(mRegisterBean))
                    }
                }
            }
            override fun onValueChanged(value: String?) {
                if (mRegisterBean?.curPsd==value) view!!.findViewById<TextView>(R.id.paySetBottomTv).visibility= View.VISIBLE
                else view!!.findViewById<TextView>(R.id.paySetBottomTv).visibility= View.GONE
            }
        })
    }
}
