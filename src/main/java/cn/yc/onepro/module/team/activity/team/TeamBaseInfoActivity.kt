/*
 * Edits the name a team member is shown under, starting from the member detail and list position
 * passed in through ARouter. initViews injects those extras and fills the edit field from
 * Utils.getNickName. save trims the input and rejects empty or unchanged text, then sends user_id
 * and other_nickname through the presenter. When the presenter reports success, a MessageTeamEvent
 * with the position and the new name is posted on EventBus and the screen closes.
 */
package cn.yc.onepro.module.team.activity.team

import android.text.TextUtils

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.CleanEditText
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.event.MessageTeamEvent
import cn.yc.onepro.module.team.mvp.team.TeamBaseInfoContacts
import cn.yc.onepro.module.team.mvp.team.TeamBaseInfoPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.EventBus

@Route(path = "/sun4/team/team/info")
class TeamBaseInfoActivity : SunBaseActivity<TeamBaseInfoPresenter>(), TeamBaseInfoContacts.IView {
    @JvmField
    @Autowired(name = "data")
    var data: TeamDetailBean? = null
    /**
     * Set by save() and read again in onRefreshSuccess, so the event carries the exact trimmed
     * text that was sent.
     */
    var infoName: String? = null
    @BindView(R.id.infoNameEt)
    lateinit var infoNameEt: CleanEditText
    /**
     * Passed back untouched in MessageTeamEvent so the receiver can tell which item changed.
     */
    @JvmField
    @Autowired(name = "position")
    var position = 0  //来此第几项

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.team_base_info_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        // Must come before initData, which reads data.
        ARouter.getInstance().inject(this)
        initData()
    }

    private fun initData() {
        infoNameEt.setText(Utils.getNickName(data?.other_nickname, data?.nickname, data?.real_name))
    }

    @OnClick(R.id.save)
    fun save() {
        infoName = infoNameEt.text.toString().trim()
        // Blank input, including text made only of spaces, gives a toast and sends nothing.
        if (TextUtils.isEmpty(infoName)) {
            ToastUtil.showToast(mContext, cn.yc.onepro.R.string.toast_mem_name_empty)
            return
        }

        // Only other_nickname is compared, so text equal to a nickname or real name shown by
        // getNickName still sends a request.
        if (TextUtils.equals(data?.other_nickname, infoName)) {
            ToastUtil.showToast(mContext, cn.yc.onepro.R.string.toast_dr_no_amend)
        } else {
            showDialog()
            val map = HashMap<String, String>()
            map["user_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.id)
            map["other_nickname"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(infoName)
            mPresenter!!.saveMemInfo(map)
        }
    }

    /**
     * The dialog opened in save() is dismissed here.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, cn.yc.onepro.R.string.toast_success_repair)
        //保存成功，刷新页面
        val event = MessageTeamEvent()
        event.position = position
        event.nick = infoName
        EventBus.getDefault().post(event)
        finish()
    }

}
