/*
 * Shows one team member's reward settings for a single brand in two pager tabs: a platform reward
 * fragment and a personal reward fragment. Route extras fill in the header (avatar, name, masked
 * phone, role, brand name). Saving calls check() to find edited values on the platform tab, then
 * opens a pay-password dialog whose callback builds the request from getCommit() and sends it
 * through the presenter, with the result coming back in onSuccessCommit or onFailCommit. check()
 * also stores the platform fragment's adapter in the adapter field, which getCommit reads, so
 * check must run before getCommit. Leaving the platform tab with unsaved edits asks whether to
 * save first.
 */
package cn.yc.onepro.module.team.activity.team

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.adapter.team.TeamPlatformAdapter
import cn.yc.onepro.module.team.fragment.team.TeamPlatAwardFragment
import cn.yc.onepro.module.team.mvp.team.TeamPlatformContacts
import cn.yc.onepro.module.team.mvp.team.TeamPlatformPresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.team_patform_activity.*

@Route(path = "/sun4/team/team/platform")
class TeamPlatformActivity : SunBaseActivity<TeamPlatformPresenter>(), TeamPlatformContacts.IView {

    // Kept apart from fragmentList so the activity can read its adapter for edits and reload it
    // after a successful save.
    var platform: TeamPlatAwardFragment? = null
    var dealRatePayDialog: DealRatePayDialog? = null
    // Assigned only inside check(), from the platform fragment, and read by getCommit, so it stays
    // null until check has run.
    var adapter: TeamPlatformAdapter? = null

    @Autowired(name = "data")
    @JvmField
    var userInfo: TeamDetailBean? = null

    // Index 0 is the platform fragment and index 1 the personal one, which must match titleRes and
    // the page indexes tested in onPageSelected, onBackPressed and finishPage.
    val fragmentList = arrayListOf<Fragment>()

    // After a successful commit, a value of 1 closes the page, while any other value, including
    // the default 0, keeps it open and reloads the platform tab.
    @Autowired(name = "type")
    @JvmField
    var type: Int? = 0

    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null

    @Autowired(name = "name")
    @JvmField
    var brandName: String? = null

    val titleRes: ArrayList<String> = arrayListOf("平台奖励", "个人奖励")

    override fun getLayoutId(): Int {
        return R.layout.team_patform_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before userInfo, brandId and brandName are read below, because it fills the
        // @Autowired fields from the route extras.
        ARouter.getInstance().inject(this)
        mComTitle.rightTv.setOnClickListener {
            commit()
        }

        // Both tabs receive the same member and brand id.
        platform = RouterUtils.getInstance().getPlatform(userInfo,brandId) as TeamPlatAwardFragment

        fragmentList.add(platform!!)
        fragmentList.add(RouterUtils.getInstance().getSelf(userInfo,brandId))

        val simpleFragmentPagerAdapter = SimpleFragmentPagerAdapter(
            supportFragmentManager,
            1,
            fragmentList,
            titleRes)
        viewPager.adapter = simpleFragmentPagerAdapter
        xTabLayout.setViewPager(viewPager)
        viewPager.currentItem = 0

        if (userInfo != null){
            GlideUtils.loadImageRound(mContext,userInfo?.avatar,drIconIv, ScreenTools.dip2px(mContext,2f))
            // Uses other_nickname when it is non-empty and otherwise nickname. For example,
            // nickname "A" with an empty other_nickname shows "A".
            drNameTv.text = Utils.isEmptySetValue(if (TextUtils.isEmpty(userInfo?.other_nickname)) userInfo?.nickname else userInfo?.other_nickname)
            drPhoneTv.text = Utils.replacePhone(userInfo?.phone)
            drPostIv.text =  cn.renneno.sbaselib.utils.Utils.isEmptySetValue(userInfo?.let { ContentTypeUtils.getTypeString(it.type) })
        }
        // Set outside the null check, so the brand name shows even when no member data was passed.
        brandNameTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(brandName)

        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The save action is only offered on the platform reward page
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        mComTitle.rightTv.visibility = View.VISIBLE
                    }

                    1 -> {
                        mComTitle.rightTv.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        showCompleted()
    }

    // The returned list is not used here. Only the loading dialog and the page state are updated.
    override fun onRefreshSuccess(entity: BaseResponse<List<TeamPlatformBean>>?) {
        dismissDialog()
        showCompleted()
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        showError(entity?.msg)
        mComToastDialog = ComDialog.Builder(mContext)
            .setStatus(ComDialog.DIALOG_STYTLE_ONE)
            .setRight(getString(R.string.dialog_know))
            .setContext(entity?.msg)
            .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener{
            override fun leftListener() {
            }

            override fun rightListener() {
                finish()
            }
        })
    }

    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        // Type 1 closes the page after the toast. Otherwise the platform fragment reloads via
        // getData so it shows the saved values.
        if (type != null && type == 1){
            ToastUtil.showToast(mContext,"提交成功")
            finish()
        }else{
            showToast("提交成功")
            if (platform!=null){
                platform!!.getData()
            }
        }
    }

    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    private fun commit(){
        // check() also refreshes the adapter field that getCommit needs later. With no edits, only
        // a toast appears and no dialog opens.
        if (!check()){
            showToast(R.string.toast_dr_no_amend)
        }else{
            showPay()
        }
    }

    // Collects the reward entries whose new value differs from the current one
    private fun getCommit(): MutableList<Any> {
        val mData = adapter?.data
        val lsy = arrayListOf<Any>()
        if (mData != null) {
            mData.forEach { info ->
                info.list.forEach { ys ->
                    val value = ys.newValue
                    val old = ys.value
                    // An entry counts only when newValue is non-empty and differs from value. For
                    // example, value "5" with newValue "5" is skipped, newValue "6" adds
                    // {brand_reward_conf_id, value: "6"}, and an empty newValue is never sent.
                    if (!android.text.TextUtils.isEmpty(ys.newValue) && !value.equals(old)) {
                        val map: HashMap<String, String> = HashMap()
                        map["brand_reward_conf_id"] = ys.brand_reward_conf_id
                        map["value"] = value
                        lsy.add(map)
                    }
                }
            }
        }
        return lsy
    }

    // Whether any reward value on the platform page was changed
    private fun check(): Boolean {
        // This assignment is a side effect that getCommit depends on. It re-reads the fragment's
        // adapter on every call.
        adapter = platform?.adapter
        val mData = adapter?.data
        if (mData != null) {
            mData.forEach { info ->
                info.list.forEach { ys ->
                    val value = ys.newValue
                    val old = ys.value
                    // Uses the same test as getCommit, so a true result means getCommit returns at
                    // least one entry.
                    if (!android.text.TextUtils.isEmpty(ys.newValue) && !value.equals(old)) {
                        return true

                    }
                }
            }
        }
        return false
    }

    // The left button discards edits and closes the page. The right button goes on to the payment
    // step.
    private fun showSave(){
        mComToastDialog = ComDialog.Builder(mContext)
            .setStatus(ComDialog.DIALOG_STYTLE_TWO)
            .setLeft(getString(R.string.dialog_no_save))
            .setRight(getString(R.string.dialog_save))
            .setContext(getString(R.string.dialog_team_deal_rate_repair))
            .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener{
            override fun leftListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                finish()
            }

            override fun rightListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                showPay()
            }
        })
        mComToastDialog.show()
    }

    private fun showPay() {
        dealRatePayDialog = DealRatePayDialog()
        dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
        // The first callback argument is the entered pay password, and the second is ignored. The
        // request is built when the password is entered, so it picks up the latest edits.
        dealRatePayDialog?.setYueListener { pay, _ ->
            showDialog()
            val map = HashMap<String, String>()
            map["brand_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(brandId)
            map["ally_user_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(userInfo?.id)
            // Sent as a JSON array of the brand_reward_conf_id and value maps.
            map["data"] = JsonUtils.toJson(getCommit())
            map["pay_password"] = pay
            mPresenter?.commitData(map)
        }
    }

    override fun onBackPressed() {
        // The save prompt appears only while the platform tab is showing. Edits are left without a
        // prompt from the personal tab.
        if (check() && viewPager.currentItem == 0){
            showSave()
        }else{
            super.onBackPressed()
        }
    }

    // Applies the same rule as onBackPressed to the page's own back action, but closes with
    // finish() instead of the default back handling.
    override fun finishPage() {
        if (check() && viewPager.currentItem == 0){
            showSave()
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes both dialogs so neither is left showing after the activity is destroyed.
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
    }
}
