/*
 * Edits the nickname. initViews fills the field from the cached user info. save trims the input,
 * rejects an empty value and only toasts when nothing changed; otherwise it sends the new nickname
 * through saveMemInfo. onRefreshSuccess writes that value into the cached user info and closes the
 * screen, so the next resume of the settings page shows the new name.
 */
package cn.yc.onepro.module.mineCenter.activity

import android.text.TextUtils

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.CleanEditText
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineCenter.mvp.SetNickContacts
import cn.yc.onepro.module.mineCenter.mvp.SetNickPresenter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 个人设置 修改昵称
 */
@Route(path = "/sun4/mine/set/nick")
class SetNickActivity : SunBaseActivity<SetNickPresenter>(), SetNickContacts.IView {
    override fun getLayoutId(): Int {
        return R.layout.person_set_nickname_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        initData()
    }

    private fun initData() {
        val editName = findViewById<CleanEditText>(R.id.infoNameEt)
        editName.setText(Utils.isEmptySetValue(UserBaseManager.getUserInfo().nickname))
    }

    /**
     * The submitted name is kept here because onRefreshSuccess needs it after the request returns.
     */
    var infoName: String? = null

    @OnClick(R.id.btnSave)
    fun save() {
        val editName = findViewById<CleanEditText>(R.id.infoNameEt)
        infoName = editName.text.toString().trim()
        if (TextUtils.isEmpty(infoName)) {
            ToastUtil.showToast(mContext, R.string.toast_mem_name_empty);
            return;
        }
        // The trimmed input is compared exactly with the cached nickname, so adding spaces at the
        // start or end does not count as a change.
        if (TextUtils.equals(UserBaseManager.getUserInfo().nickname, infoName)) {
            //没有修改
            ToastUtil.showToast(mContext, R.string.toast_dr_no_amend);
        } else {
            //修改资料
            showDialog()
            val params = HashMap<String, String>()
            params.put("nickname", Utils.isEmptySetValue(infoName));
            mPresenter?.saveMemInfo(params);
        }
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        dismissDialog()
        val userMain = UserBaseManager.getUserInfo()
        userMain.nickname = cn.yc.onepro.utils.Utils.isEmptySetValue(infoName)
        UserBaseManager.saveUserInfo(userMain)
        // The cache is updated before finish, so the previous screen reads the new nickname when
        // it resumes.
        finish()
    }

}
