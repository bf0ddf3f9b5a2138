/*
 * Form for adding a mailbox, or editing one when a bean arrives through the "data" extra. With a
 * bean, the form is prefilled and shows the edit title. onSave checks the address first and then
 * the note, copies the values into the bean (creating one if needed), and sends id, title, email
 * and is_default to the presenter. On a successful response it marks the stored user as
 * email-bound, shows an add or edit toast, and returns the bean as the result.
 */
package cn.yc.onepro.module.mineMailboxManager.activity

import android.app.Activity
import android.content.Intent

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.TextUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.CleanEditText
import cn.renneno.sbaselib.widget.switchbutton.SwitchButton
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineMailboxManager.mvp.MailboxAddContacts
import cn.yc.onepro.module.mineMailboxManager.mvp.MailboxAddPresenter
import cn.yc.onepro.widget.MyButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable

@Route(path = "/sun4/mine/set/mailbox/save")
class MailboxAddActivity : SunBaseActivity<MailboxAddPresenter>(), MailboxAddContacts.IView {

    /**
     * ARouter fills this before the views are set up. When it is null the form is in add mode, and
     * onSave creates the bean.
     */
    @JvmField
    @Autowired(name = "data")
    var data: MailboxBean? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        if (null != data) {
            setTitleId(R.string.title_mailbox_repair)
            findViewById<CleanEditText>(R.id.mailboxAddrEt).setText(Utils.isEmptySetValue(data?.email))
            findViewById<CleanEditText>(R.id.mailboxDescEt).setText(Utils.isEmptySetValue(data?.title))
            // The switch is on only when is_default equals 1, so any other value shows it off.
            findViewById<SwitchButton>(R.id.gestureSw).setChecked(null != data && data?.is_default == 1)
        } else {
            setTitleId(R.string.title_mailbox_add)
        }
        findViewById<MyButton>(R.id.nextBtn).setClick(true)
    }

    @OnClick(R.id.saveBtn)
    fun onSave() {
        // Both fields are trimmed, so surrounding spaces fail neither check and are never sent.
        val addr = findViewById<CleanEditText>(R.id.mailboxAddrEt).text.toString().trim()
        val addrDesc = findViewById<CleanEditText>(R.id.mailboxDescEt).text.toString().trim()
        // The first check that fails shows its own toast and stops, so no request is sent.
        if (!Utils.isEmail(addr)) {
            showToast("邮箱地址错误,请重新输入")
            return
        }
        if (TextUtils.isEmpty(addrDesc)) {
            showToast("请输入邮箱备注信息")
            return
        }
        val parmas = HashMap<String, String>()
        if (null == data) {
            // A new bean is created so that the result intent can still carry the values just
            // entered. Its id is not set here.
            data = MailboxBean()
        }
        data?.email = Utils.isEmptySetValue(addr)
        data?.title = Utils.isEmptySetValue(addrDesc)
        // The switch is read again for the request map below, so both places get the same 1 or 0.
        data?.is_default = if (findViewById<SwitchButton>(R.id.gestureSw).isChecked()) 1 else 0
        parmas["id"] = Utils.isEmptySetValue(data?.id)
        parmas["title"] = Utils.isEmptySetValue(addrDesc)
        parmas["email"] = Utils.isEmptySetValue(addr)
        parmas["is_default"] = if (findViewById<SwitchButton>(R.id.gestureSw).isChecked()) "1" else "0"
        showDialog()
        mPresenter?.saveMailbox(parmas)
    }


    override fun getLayoutId(): Int {
        return R.layout.mailbox_add_activity
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        // 标记已绑定邮箱
        val userInfo = UserBaseManager.getUserInfo()
        // The flag is updated on the stored user info and saved back, so later reads of the user
        // see a bound email without a server refresh.
        userInfo.is_bind_email = 1
        UserBaseManager.saveUserInfo(userInfo)

        // A non-empty id picks the edit toast. A bean created in onSave is given no id here, so it
        // gets the add toast.
        if (null != data && !TextUtils.isEmpty(data?.id)) {
            ToastUtil.showToast(mContext, R.string.toast_success_mailbox_repair)
        } else {
            ToastUtil.showToast(mContext, R.string.toast_success_mailbox)
        }
        val it = Intent()
        // The bean is returned under "SUN_EXTRA_ONE", the key the mailbox list also uses in picker
        // mode.
        it.putExtra("SUN_EXTRA_ONE", data as Serializable?)
        setResult(Activity.RESULT_OK, it)
        finish()
    }
}
