/*
 * Runs the complaint and feedback form: a text box capped at `max` characters with a live "n/max"
 * counter, plus an optional phone field. On submit it checks that the content is not blank, sends
 * "content" and "phone" to the presenter, and shows a dialog. On success it shows the server's
 * message and closes the screen.
 */
package cn.yc.onepro.module.serviceCenter.activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import butterknife.OnClick
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.module.serviceCenter.mvp.ServiceFeedBackContacts
import cn.yc.onepro.module.serviceCenter.mvp.ServiceFeedBackPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.service_addvice_feedback_activity.*

/**
 * 投诉反馈
 */
@Route(path = "/sun4/main//service/feedback")
class ServiceFeedbackActivity : SunBaseActivity<ServiceFeedBackPresenter>(),
    ServiceFeedBackContacts.IView {
    // The limit is checked against the trimmed text, so leading and trailing whitespace does not
    // count toward 180.
    val max = 180
    override fun initInject() {
        activityComponent.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // The counter starts at "0/180" before any typing.
        tbLineTv.text = "0/" + max
        refuseEt.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // `trim { it <= ' ' }` drops characters up to and including the space at both ends
                // before the length is counted.
                var trim = s.toString().trim { it <= ' ' }
                tbLineTv.text = "${trim.length}/${max}"
                // If 185 trimmed characters are pasted, the counter first shows "185/180" and the
                // first 180 are written back. That write fires this watcher again, the counter
                // shows "180/180", and since 180 is not over the limit it stops there.
                if (trim.length > max) {
                    refuseEt.setText(trim.substring(0, max))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        loginBtn.setClick(true)
    }


    override fun getLayoutId(): Int {
        return R.layout.service_addvice_feedback_activity
    }

    @OnClick(R.id.loginBtn)
    fun onClickCommit() {
        // Text that is empty or only whitespace shows a toast and sends nothing.
        val reason = refuseEt.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(reason)) {
            showToast(R.string.toast_pl_edit_feedback)
            return
        }
        // The phone is optional and sent as entered after trimming, with no format check.
        val phone = loginPhoneEt.text.toString().trim { it <= ' ' }

        // The dialog shown here is dismissed in `onRefreshSuccess`.
        showDialog()
        val map = HashMap<String, String>()
        map["content"] = Utils.isEmptySetValue(reason)
        map["phone"] = Utils.isEmptySetValue(phone)
        mPresenter?.request(map)

    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        // Shows whatever message the response carries and then closes the screen.
        ToastUtil.showToast(mContext, entity?.msg)
        finish()
    }
}
