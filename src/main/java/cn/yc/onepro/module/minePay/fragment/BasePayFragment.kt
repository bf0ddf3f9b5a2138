/*
 * Shared base for the payment-password steps: it wires the keypad to the password field, caches
 * the host PayActivity and whether a pay password already exists, and hands step navigation to
 * that activity. A failed check closes the loading dialog and shows the server message as a toast.
 * The success and refresh callbacks do nothing here, so each step overrides the one it needs.
 */
package cn.yc.onepro.module.minePay.fragment

import butterknife.BindView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.pass.KeyboardView
import cn.renneno.sbaselib.widget.pass.PasswordView
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.minePay.activity.PayActivity
import cn.yc.onepro.module.minePay.mvp.PayContacts
import cn.yc.onepro.module.minePay.mvp.PayPresenter
import cn.yc.ruika.R

abstract class BasePayFragment :SunBaseFragment<PayPresenter>(),PayContacts.IView{
    @BindView(R.id.ilPsdPv) lateinit var ilPsdPv: PasswordView
    @BindView(R.id.ilPsdKv) lateinit var ilPsdKv: KeyboardView

    var isSetPay= false
    var mRegisterBean: RegisterBean? = null
    var mActivity: PayActivity? = null
    override fun initViews() {
        super.initViews()
        // The host must be a PayActivity or null, because any other activity makes this cast
        // throw.
        mActivity=activity as PayActivity?
        isSetPay=UserBaseManager.isSetPay()
        ilPsdKv.setHideBtn()
        ilPsdKv.setCodeView(ilPsdPv)
    }
    override fun onSuccessCheck(entity: BaseResponse<Any>) {

    }


    open fun setNextFragment(currPos: Int, fragment: BasePayFragment) {
        mActivity!!.selectFragment(currPos, fragment)
    }
    open fun backFragment() {
        mActivity!!.backFragment()
    }
    override fun onFailCheck(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {

    }
}
