/*
 * Loads one member's detail record by its route id and shows it, then sends taps on its sections
 * to other screens. initViews injects the route arguments (id, position), registers for bus events
 * and calls getData. getData hides the content and asks the presenter for the record.
 * onRefreshSuccess passes the result to initData, which stores it in detail and fills every view.
 * The click handlers read detail, so they depend on a completed load. An edit event patches fields
 * of detail and redraws it, and a bind event reloads the record from the presenter.
 */
package cn.yc.onepro.module.team.activity

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.ComDetailBean
import cn.yc.onepro.event.MessageMemBindEvent
import cn.yc.onepro.event.MessageMemEvent
import cn.yc.onepro.module.team.mvp.ComDetailContacts
import cn.yc.onepro.module.team.mvp.ComDetailPresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.PhoneUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 代理商下属成员详情
 */
@Route(path = "/sun4/team/team/mem/detail")
class MemDetailActivity : SunBaseActivity<ComDetailPresenter>(), ComDetailContacts.IView {
    @BindView(R.id.memIv)
    lateinit var memIv: ImageView

    @BindView(R.id.agentUserNameTv)
    lateinit var agentUserNameTv: TextView

    @BindView(R.id.agentPhoneTv)
    lateinit var agentPhoneTv: TextView

    @BindView(R.id.memPostIv)
    lateinit var memPostIv: TextView


    @BindView(cn.yc.onepro.R.id.memBrandValueTv)
    lateinit var memBrandValueTv: TextView

    @BindView(cn.yc.onepro.R.id.memSnValueTv)
    lateinit var memSnValueTv: TextView

    @BindView(cn.yc.onepro.R.id.memNumberValueTv)
    lateinit var memNumberValueTv: TextView

    @BindView(cn.yc.onepro.R.id.memNameValueTv)
    lateinit var memNameValueTv: TextView

    @BindView(cn.yc.onepro.R.id.memTerminalNumValueTv)
    lateinit var memTerminalNumValueTv: TextView

    @BindView(cn.yc.onepro.R.id.memActiveValueTv)
    lateinit var memActiveValueTv: TextView

    @BindView(cn.yc.onepro.R.id.memActiveTimeTv)
    lateinit var memActiveTimeTv: TextView

    @BindView(cn.yc.onepro.R.id.memIsActiveTv)
    lateinit var memIsActiveTv: TextView

    @BindView(R.id.memMonthDealValueTv)
    lateinit var memMonthDealValueTv: TextView

    @BindView(R.id.contentView)
    lateinit var contentView: ScrollView

    /**
     * Filled by ARouter from the route extra "id" and left empty when the extra is absent. It is
     * sent as the request parameter and passed to launchMonthDay.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String = ""

    /**
     * Holds the number to dial so that callTask, which takes no arguments, can read it on the
     * first tap and again when it runs after the permission is granted.
     */
    var phone: String? = null

    /**
     * Assigned only in initData. Until the first response arrives, any read of it throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var detail: ComDetailBean

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.com_mem_detail_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData, which reads id. Without it the request would carry the default
        // empty id.
        ARouter.getInstance().inject(this)
        // Lets onMessageEvent and onMessageBindEvent receive events on the main thread. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        getData()
    }

    /**
     * 个人信息
     */
    @OnClick(R.id.mem_user)
    fun onUser() {
        // Passes the route position and the whole loaded record to the base-info screen.
        RouterUtils.getInstance()
                .launchBaseInfo(position,detail)
    }

    /**
     * 费率信息
     */
    @OnClick(R.id.mem_rate)
    fun onRate() {
        // Both terminal values pass through Utils.isEmptySetValue, the same way initData prepares
        // the texts it shows.
        RouterUtils.getInstance()
                .launchDealRate(
                        Utils.isEmptySetValue(detail.terminal_sn),
                        Utils.isEmptySetValue(detail.terminal_id))
    }


    override fun getData() {
        super.getData()
        // Keeps stale or empty content hidden while a request is in flight. initData makes it
        // visible again, and a bind-triggered reload hides it again.
        contentView.visibility = View.GONE
        val params = HashMap<String, String>()
        params["id"] = Utils.isEmptySetValue(id)
        mPresenter?.request(params)
    }

    /**
     * 流水详情
     */
    @OnClick(R.id.mem_deal)
    fun monthDeal() {
        RouterUtils.getInstance().launchMonthDay(id)
    }

    /**
     * 信息
     */
    @OnClick(R.id.mem_msg)
    fun sendMsg() {
        // Sends to the phone number of the loaded record.
        PhoneUtils.sendMsg(mContext as Context, detail?.tel)
    }

    @OnClick(R.id.acDetailTv)
    fun onAcDetail() {
        if (detail != null) {
            RouterUtils.getInstance().launchAcUserDetail(detail.terminal_id)
        }
    }

    /**
     * 绑定代理商
     */
    @OnClick(R.id.teamBindTv)
    fun onBindMem() {
        if (detail != null) {
            RouterUtils.getInstance().launchBindMem(detail.id,position)
        }
    }


    /**
     * 电话沟通
     */
    @OnClick(R.id.mem_phone)
    fun callPhone() {
        // Copies the number into the field before callTask, so a run that EasyPermissions repeats
        // later still has it.
        phone = detail?.tel
        callTask()
    }

    /**
     * EasyPermissions calls this method again once the request with code RC_PHONE_PERM is granted,
     * so the call goes ahead without a second tap.
     */
    @AfterPermissionGranted(RC_PHONE_PERM)
    fun callTask() {
        if (EasyPermissions.hasPermissions(
                mContext as Context,
                Manifest.permission.CALL_PHONE
            )
        ) {
            PhoneUtils.callPhone(
                mContext as Context,
                phone
            );
        } else {
            // 没有打电话权限，请求此权限
            EasyPermissions.requestPermissions(
                this,
                getString(cn.yc.onepro.R.string.permission_call_phone),
                RC_PHONE_PERM,
                Manifest.permission.CALL_PHONE
            );
        }
    }

    companion object {
        /**
         * Used both in requestPermissions and in the annotation on callTask, so the two always
         * match.
         */
        const val RC_PHONE_PERM: Int = 100
    }


    override fun onRefreshSuccess(entity: BaseResponse<ComDetailBean>) {
        showCompleted()
        dismissDialog()
        val bean = entity.data
        initData(bean as ComDetailBean)
    }

    private fun initData(bean: ComDetailBean) {
        // Stored first so that the click handlers and the edit event handler work on this record.
        detail = bean
        contentView.visibility = View.VISIBLE
        memPostIv.text = ContentTypeUtils.getTypeString(bean.type)
        agentUserNameTv.text = Utils.isEmptySetValue(bean.nickname)
        agentPhoneTv.text = Utils.isEmptySetValue(bean.tel)
        GlideUtils.loadImageRound(
                mContext,
                bean.avatar, memIv, 4, cn.yc.onepro.R.drawable.ic_default_icon
        )
        memMonthDealValueTv.text = Utils.setEmptyDouble1(bean.month_transaction)

        memBrandValueTv.text = Utils.isEmptySetValue(bean.brand_name)
        memSnValueTv.text = Utils.isEmptySetValue(bean.terminal_sn)
        memNumberValueTv.text = Utils.isEmptySetValue(bean.merchant_number)
        memNameValueTv.text = Utils.isEmptySetValue(bean.name)
        memTerminalNumValueTv.text = Utils.isEmptySetValue(bean.terminal_number)
        // When is_active is 1, the block below replaces this label with active_time. For any other
        // value the view is hidden.
        memActiveValueTv.text = Utils.isEmptySetInt(if (bean.is_active == 0) "未激活" else "已激活")
        // The terminal-detail row is shown for any terminal_id other than "0". It is never hidden
        // here, so a redraw leaves it visible.
        if (bean.terminal_id != "0") {
            val detailCl = findViewById<ConstraintLayout>(cn.yc.onepro.R.id.acDetailCl)
            detailCl.visibility = View.VISIBLE
        }
        // For is_bind "0" the bind button replaces the fee text. Any other value, such as "1",
        // shows the fee text and hides the button.
        if (bean.is_bind == "0") {
            val feeTv = findViewById<TextView>(cn.yc.onepro.R.id.teamFeeTv)
            feeTv.visibility = View.GONE
            val bindTv = findViewById<TextView>(cn.yc.onepro.R.id.teamBindTv)
            bindTv.visibility = View.VISIBLE
        } else {
            val bindTv = findViewById<TextView>(cn.yc.onepro.R.id.teamBindTv)
            bindTv.visibility = View.GONE
            val feeTv = findViewById<TextView>(cn.yc.onepro.R.id.teamFeeTv)
            feeTv.visibility = View.VISIBLE
        }
        // Only is_active == 1 shows the three activation views, with the value view showing
        // active_time.
        if (bean.is_active == 1) {
            memActiveValueTv.text = bean.active_time
            memActiveValueTv.visibility = View.VISIBLE
            memIsActiveTv.visibility = View.VISIBLE
            memActiveTimeTv.visibility = View.VISIBLE
        } else {
            memActiveValueTv.visibility = View.GONE
            memIsActiveTv.visibility = View.GONE
            memActiveTimeTv.visibility = View.GONE
        }
    }

    /**
     * Filled from the route extra "position", with a default of 0. It is forwarded unchanged to
     * launchBaseInfo and launchBindMem.
     */
    @JvmField
    @Autowired(name = "position")
    var position=0

    /**
     * 用户修改信息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageMemEvent) {
        // Only non-empty event fields overwrite detail. For example, an event with only nick set
        // keeps the current avatar and phone.
        if (!TextUtils.isEmpty(messageEvent.avatar)) {
            detail.avatar = messageEvent.avatar
        }
        if (!TextUtils.isEmpty(messageEvent.nick)) {
            detail.nickname = messageEvent.nick
        }
        if (!TextUtils.isEmpty(messageEvent.phone)) {
            detail.tel = messageEvent.phone
        }
        // Redraws every view from the patched record rather than only the changed fields.
        initData(detail)
    }

    /**
     * 绑定成功刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageBindEvent(messageEvent: MessageMemBindEvent){
        // Reloads the whole record so the bind-dependent views show the new is_bind from the
        // response.
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivery of bus events to this destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
