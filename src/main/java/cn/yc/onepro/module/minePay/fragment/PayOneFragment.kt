/*
 * First step: the user enters the current pay password, which is sent to the presenter for
 * checking. When the check is accepted, the second step opens with the same RegisterBean. The bean
 * arrives through the router's "data" argument and carries the entered password forward to later
 * steps. The forget-password action opens the bank screen, or, when no card is bound, offers a
 * dialog for adding one.
 */
package cn.yc.onepro.module.minePay.fragment

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.pass.PasswordView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/set/pay/fr/one")
class PayOneFragment : BasePayFragment() {
    override fun getLayoutId(): Int {
        return R.layout.pay_one_fragment
    }
    @JvmField
    @Autowired(name = "data") var register: RegisterBean?=null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This fills register from the route arguments. It must run before the copy below, or
        // mRegisterBean stays null.
        ARouter.getInstance().inject(this)
        mRegisterBean=register
        ilPsdPv.setListener(object : PasswordView.Listener {
            override fun onComplete(value: String) {
                // The entered password is kept on the bean so the next step can reject a new
                // password equal to this one.
                mRegisterBean?.curPsd=value
                getData(value)
            }

            override fun onValueChanged(value: String) {

            }
        })
    }
    fun getData(psd: String) {
        showDialog()
        val map= HashMap<String,String>()
        map["pay_password"]=psd
        // The final step uses the same map keys but sends type 2 to setPay instead.
        map["pay_type"]="1"
        mPresenter?.checkPay(map)
    }
    @OnClick(2131231702)
    fun onForgetPsd(){
        if (UserBaseManager.isBindBand()) {
            RouterUtils.getInstance().launchBank(mContext,2)
        }else{
            mComToastDialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_bind))
                    .setTitle(getString(R.string.dialog_title_bank))
                    .setContext(getString(R.string.dialog_content_bank))
                    .build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }
                override fun rightListener() {
                    RouterUtils.getInstance().launchBankAdd()
                    Utils.dismiss(mComToastDialog)
                }
            })
        }
    }

    override fun onSuccessCheck(entity: BaseResponse<Any>) {
        dismissDialog()
        // Success closes the loading dialog and shows step two at position 1. A failed check is
        // handled by the base class instead.
        val payTwo: BasePayFragment = RouterUtils.getInstance().getPayTwo(mRegisterBean)
        setNextFragment(1,payTwo)
    }
}
