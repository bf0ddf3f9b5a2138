/*
 * Shows one bound bank card passed in through the router and unbinds it after the user verifies.
 * ARouter fills bankInfo from the "data" extra, and initViews copies its fields into the header
 * views. The unbind button opens a CommonAllVerify dialog, and its onPassAll callback launches pay
 * verification. When that screen returns RESULT_OK, the card id goes to the presenter. A
 * successful reply shows a toast and closes the activity.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.module.mineBank.mvp.BankUnBindContacts
import cn.yc.onepro.module.mineBank.mvp.BankUnBindPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MoneyTextView
import cn.yc.onepro.widget.dialog.CommonAllVerify
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

/**
 * 描述：解绑
 */
@Route(path = "/sun4/mine/bank/unBind")
class UnBindActivity : SunBaseActivity<BankUnBindPresenter>(), BankUnBindContacts.IView {
    /**
     * Set by ARouter.getInstance().inject from the extra named "data". It stays null when the
     * caller passes no card, so every read below goes through a safe call.
     */
    @Autowired(name = "data")
    @JvmField
    var bankInfo: BankListBean? = null

    override fun getLayoutId(): Int { return R.layout.bank_unbind_activity }

    override fun initInject() {
        // Hands this activity to activityComponent for injection; mPresenter, used in
        // onActivityResult, is read after this step.
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before the views are filled, because bankInfo is still null until ARouter
        // injects it.
        ARouter.getInstance().inject(this)

        findViewById<MoneyTextView>(R.id.bankNameTv).text = bankInfo?.bank_name
        findViewById<TextView>(R.id.bankTypeTv).text = bankInfo?.card_type
        // The raw bank_code is passed through Utils.replaceBankLast before display, not shown as
        // is.
        findViewById<TextView>(R.id.bankNumTv).text = Utils.replaceBankLast(bankInfo?.bank_code)
        GlideUtils.loadImageCircle(mContext, bankInfo?.icon, findViewById<ImageView>(R.id.bankIv))
    }

    @OnClick(R.id.btn_unbind)
    fun unBind() {
        // Nothing is sent from here; the unbind request waits for both the verify dialog and the
        // pay verification screen.
        CommonAllVerify.getInstance().build(mContext)
                .setOnCallListener(object : CommonAllVerify.OnCallListener {
                    override fun onPassAll() {
                        RouterUtils.getInstance().launchPayVerify(mContext)
                    }
                }).setPayDialog()
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any?>?) {
        ToastUtil.showToast(mContext, R.string.toast_success_unbind)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode is checked, so any child screen that returns RESULT_OK starts the unbind
        // request.
        if (resultCode == Activity.RESULT_OK) {
            showDialog()
            val map = HashMap<String, String>()
            // A missing card or id is sent as an empty string instead of leaving the key out.
            map["id"] = bankInfo?.id ?: ""
            mPresenter?.unBindBank(map)
        }
    }

}
