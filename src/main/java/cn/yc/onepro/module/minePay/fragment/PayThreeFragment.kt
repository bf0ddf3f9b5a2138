/*
 * Last step: the user re-enters the new password, which is compared with the one the previous step
 * stored on the shared RegisterBean. Only a match is sent to the presenter's setPay with type 2.
 * When the refresh callback arrives, the cached user info is flagged as having a pay password and
 * saved. A one-button dialog then appears, and its button closes the whole PayActivity.
 */
package cn.yc.onepro.module.minePay.fragment

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.pass.PasswordView
import cn.yc.onepro.R
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/set/pay/fr/three")
class PayThreeFragment : BasePayFragment() {
    override fun getLayoutId(): Int {
        return R.layout.pay_three_fragment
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
        ilPsdPv.setListener(object  : PasswordView.Listener {
            override fun onComplete(value: String) {
                request(value)
            }

            override fun onValueChanged(value: String) {

            }
        })
    }
    @OnClick(2131231702)
    fun onReset(){
        // This clears the entered digits so the confirmation can be typed again.
        ilPsdPv.clean()
    }

    fun request(psd: String) {
        val psd1=  mRegisterBean?.psd

        // The confirmation must match the password entered on the previous step
        if (psd1!= psd){
            showToast(R.string.toast_psd_no_equals)
            return
        }
        showDialog()
        val map=HashMap<String,String>()
        map["pay_password"]=psd1 ?: ""
        map["pay_type"]="2"
        map["confirm_password"]=psd
        mPresenter?.setPay(map)
    }
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        super.onRefreshSuccess(entity)
        dismissDialog()
        // isSetPay was read in initViews, before this flow changed anything. A user who already
        // had a password therefore sees the reset message, and a first-time user sees the set
        // message.
        var result=if (isSetPay) getString(R.string.toast_pl_pay_reset_success) else  getString(R.string.toast_pl_pay_set_success)
        val userInfo = UserBaseManager.getUserInfo()
        // The flag is set on the cached user info and saved back, so the stored copy records the
        // new password.
        userInfo.pay_password=1
        UserBaseManager.saveUserInfo(userInfo)
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                .setRight(getString(R.string.dialog_know))
                .setContext(result)
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
            }
            override fun rightListener() {
                Utils.dismiss(mComToastDialog)
                mActivity?.finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any result dialog still showing is closed so it does not outlive the fragment.
        Utils.dismiss(mComToastDialog)
    }

}
