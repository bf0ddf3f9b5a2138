/*
 * Shows one team member's profile, loaded by the user id that ARouter injects from the launch
 * extras. initViews injects the arguments, registers for EventBus and starts the detail request
 * and a silent brand-list preload through the presenter. The presenter answers through the
 * onRefreshSuccess and onSuccessBrand callbacks, which store the results in data and data1 and
 * fill the views. Later taps reuse those stored results to open other screens, and a nickname
 * event or an OK activity result refreshes the page.
 */
package cn.yc.onepro.module.team.activity.team

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamBrandBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.event.MessageTeamEvent
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.team.mvp.team.TeamDetailContacts
import cn.yc.onepro.module.team.mvp.team.TeamDetailPresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.PhoneUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.CommonAllVerify

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/team/team/detail")
class TeamDetailActivity : SunBaseActivity<TeamDetailPresenter>(), TeamDetailContacts.IView {

    /**
     * Assigned only in onRefreshSuccess, so a click handler or a MessageTeamEvent arriving before
     * the first load throws UninitializedPropertyAccessException.
     */
    lateinit var data: TeamDetailBean

    /**
     * Brand list from getBrand; stays null until onSuccessBrand runs and is replaced on every
     * brand response.
     */
    private var data1: List<TeamBrandBean>? = null

    /**
     * Filled by ARouter.inject from the "position" extra; it is only passed on to launchDayTeam
     * together with data.
     */
    @JvmField
    @Autowired(name = "position")
    var position = 0

    /**
     * Filled from the "id" extra and sent as user_id, so the injection must happen before getData.
     */
    @JvmField
    @Autowired(name = "id")
    var userId: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData, or the request goes out before userId is set from the extras.
        ARouter.getInstance().inject(this)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        getData()

        if (UserBaseManager.isFq()) {
            findViewById<ConstraintLayout>(R.id.fqHxCl).visibility = View.VISIBLE
        }

    }

    @OnClick(R.id.memDetailHxTv)
    fun onHx() {
        RouterUtils.getInstance().launchHx(userId)
    }

    @OnClick(R.id.tvDetailEdit)
    fun onBaseInfo() {
        RouterUtils.getInstance().launchDayTeam(position, data)
    }

    @OnClick(R.id.memDetailPeopleTv)
    fun onDay() {
        RouterUtils.getInstance().launchDayTeam(data.id)
    }

    /**
     * Also re-run from onActivityResult, so each call repeats both the detail request and the
     * brand preload.
     */
    override fun getData() {
        super.getData()
        showLoading()
        val map = HashMap<String, String>()
        map["user_id"] = Utils.isEmptySetValue(userId)
        mPresenter?.request(map)
        // Preload the brand list without opening the dialog
        showBrand(-1)
    }

    @OnClick(R.id.memDetailSmsTv)
    fun sendMsg() {
        PhoneUtils.sendMsg(mContext, data?.phone)
    }

    @OnClick(R.id.memDetailCallTv)
    fun callPhone() {
        // Kept in a field because callTask takes no arguments and may be called again after the
        // permission is granted.
        phone = data.phone
        callTask()
    }

    var phone: String? = null

    /**
     * EasyPermissions calls this method again once RC_PHONE_PERM is granted, so the second pass
     * reaches callPhone with the stored phone.
     */
    @AfterPermissionGranted(RC_PHONE_PERM)
    fun callTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.callPhone(mContext, phone)
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_call_phone),
                    RC_PHONE_PERM,
                    Manifest.permission.CALL_PHONE)
        }
    }

    private fun initData(data: TeamDetailBean) {
        findViewById<ScrollView>(R.id.contentView).visibility = View.VISIBLE

        findViewById<TextView>(R.id.memPostIv).text = ContentTypeUtils.getTypeString(data.type)
        // A non-empty other_nickname takes priority over nickname; onMessageEvent updates
        // other_nickname and re-renders through this line.
        findViewById<TextView>(R.id.agentUserNameTv).text =
                Utils.isEmptySetValue(if (TextUtils.isEmpty(data.other_nickname)) data.nickname else data.other_nickname)

        findViewById<TextView>(R.id.agentPhoneTv).text = Utils.isEmptySetValue(data.phone)
        GlideUtils.loadImageRound(mContext, data.avatar, findViewById(R.id.memIv), 4, R.drawable.ic_default_icon)

        findViewById<TextView>(R.id.memMonthDealValueTv).text = Utils.isEmptySetValue(data.transaction_count)


        // Each statistic shows the member's value over the team's, e.g. my_number 3 and
        // team_number 10 give "3/10".
        findViewById<TextView>(R.id.teamPeopleNumValueTv).text =
                Utils.isEmptySetValue("${data.my_number}/${data.team_number}")
        findViewById<TextView>(R.id.teamPeopleActiveValueTv).text =
                Utils.isEmptySetValue("${data.my_active}/${data.team_active}")
        findViewById<TextView>(R.id.teamPeopleInventoryValueTv).text =
                Utils.isEmptySetValue("${data.my_stock}/${data.team_stock}")

        findViewById<TextView>(R.id.teamChickInDateValueTv).text = Utils.isEmptySetValue(data.create_time)
        findViewById<TextView>(R.id.teamArrearsMoneyTv).text = Utils.isEmptySetValue(data.arrears_money)

        // The auth icon and the real name appear only when real_name is non-empty; otherwise the
        // icon is hidden.
        if (!android.text.TextUtils.isEmpty(data.real_name)) {
            findViewById<ImageView>(R.id.teamAuthIv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.teamAuthValueTv).text = Utils.isEmptySetValue(data.real_name)
        } else {
            findViewById<ImageView>(R.id.teamAuthIv).visibility = View.GONE
        }


    }

    @OnClick(R.id.tvTeamMenDebt)
    fun onArrears() {
        RouterUtils.getInstance().launchDebt(data)
    }

    @OnClick(R.id.tvTeamMenFeeBrand)
    fun onFeeBrand() {
        // When the list is not ready, it is fetched with type 1 so that onSuccessBrand opens the
        // dialog; otherwise the dialog opens at once.
        if (!Utils.checkListNotNull(data1)) {
            showBrand(1)
        } else {
            showBottomDialog(1)
        }
    }

    @OnClick(R.id.tvTeamMenPlatFormBrand)
    fun onPlatFormBrand() {
        // Same flow as onFeeBrand but with type 2.
        if (!Utils.checkListNotNull(data1)) {
            showBrand(2)
        } else {
            showBottomDialog(2)
        }
    }

    private fun showBrand(type: Int) {
        mPresenter?.getBrand(HashMap<String, String>(), type)
    }

    /**
     * A type of -1 marks the preload from getData, which stores the list without opening a dialog.
     */
    override fun onSuccessBrand(entity: BaseResponse<List<TeamBrandBean>>, type: Int) {
        dismissDialog()
        data1 = entity.data
        if (type != -1) {
            showBottomDialog(type)
        }
    }

    /**
     * The brand screen opens only after the verification dialog reports onPassAll; type 1 opens
     * the fee brand screen and any other type opens the platform brand screen.
     */
    private fun showBottomDialog(type: Int) {
        CommonAllVerify.instance.build(mContext)
                .setOnCallListener(object : CommonAllVerify.OnCallListener {
                    override fun onPassAll() {
                        if (type == 1) RouterUtils.getInstance().launchFeeBrand(data1)
                        else RouterUtils.getInstance().launchPlatFormBrand(data1)
                    }

                }).setPayDialog()

    }

    override fun onFailBrand(entity: BaseResponse<List<TeamBrandBean>>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * The !! throws if the presenter delivers a null response; the loaded bean then drives every
     * later click.
     */
    override fun onRefreshSuccess(entity: BaseResponse<TeamDetailBean>?) {
        dismissDialog()
        this.showCompleted()
        this.data = entity!!.data
        initData(this.data)
    }

    override fun onError(msg: String?, isToast: Boolean) {
        super.onError(msg, isToast)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageTeamEvent) {
        // Changes the loaded bean in place and redraws all fields.
        data.other_nickname = event.nick
        initData(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts; an OK result from any launched screen reloads the details and
        // the brand list.
        if (resultCode == Activity.RESULT_OK) {
            getData()
        }
    }

    companion object {
        const val RC_PHONE_PERM = 100
    }

    override fun getLayoutId(): Int {
        return R.layout.team_detail_activity
    }

}
