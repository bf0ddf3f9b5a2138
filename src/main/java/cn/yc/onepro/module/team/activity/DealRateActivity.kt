/*
 * Loads and edits the T+0 and T+1 rate lists for one terminal. initViews injects the route extras,
 * keeps the tab strip and pager on the same index, and calls getData, whose request sends
 * terminal_id through the presenter; onRefreshSuccess builds the two DealRateFragment pages on the
 * first reply and refills the same fragments on later ones. Saving runs commit, check, showPay,
 * the pay password check and commitData in that order, and a successful commit reloads while
 * keeping the visible page. Back and finishPage both go through check, so unsaved edits raise
 * showSave.
 */
package cn.yc.onepro.module.team.activity

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.fragment.commercial.DealRateFragment
import cn.yc.onepro.module.team.mvp.DealRateContacts
import cn.yc.onepro.module.team.mvp.DealRatePresenter
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 商户费率设置: the T+0 and T+1 rates of one merchant terminal.
 */
@Route(path = "/sun4/team/rate")
class DealRateActivity : SunBaseActivity<DealRatePresenter>(), DealRateContacts.IView {

    /**
     * The terminal SN, shown in the header.
     */
    @Autowired(name = "id")
    @JvmField
    var sn: String? = null

    /**
     * The terminal id, sent with every request.
     */
    @Autowired(name = "name")
    @JvmField
    var terminalId: String? = null

    /**
     * The pager page to reselect after a reload; reGetData sets it and setListData applies it.
     */
    var currentPos = 0

    /**
     * Replaced by each successful reply, null included when the reply carries no data; the screen
     * is then left unchanged.
     */
    var data: DealRateBean? = null
    /**
     * Kept so a failed check or commit can clear its password and so success and onDestroy can
     * dismiss it.
     */
    var dealRatePayDialog: DealRatePayDialog? = null

    /**
     * Filled once in T+0, T+1 order alongside mFragmentDatas, so pager index 0 pairs the T+0 title
     * with the T+0 page.
     */
    private val mTitleList: MutableList<String> = ArrayList()
    private val mFragmentDatas = ArrayList<Fragment>()
    /**
     * The T+0 page; teamMemFrDealRate1 below is the T+1 page. Both stay null until the first
     * reply.
     */
    private var teamMemFrDealRate: DealRateFragment? = null
    private var teamMemFrDealRate1: DealRateFragment? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // The route extras must be in place before the header and the request read them.
        ARouter.getInstance().inject(this)
        // Tapping the title bar's right text starts the save flow.
        mComTitle.rightTv.setOnClickListener {
            commit()
        }
        findViewById<TextView>(R.id.drSnTv).text = Utils.isEmptySetValue(sn)
        findViewById<CommonTabLayout>(R.id.xTabLayout)
                .setOnTabSelectListener(object : OnTabSelectListener {
                    // A tab tap moves the pager; the page listener below moves the tab on a swipe,
                    // so both stay on the same index.
                    override fun onTabSelect(position: Int) {
                        findViewById<ViewPager>(R.id.viewPager).currentItem = position
                    }

                    override fun onTabReselect(position: Int) {}
                })
        findViewById<ViewPager>(R.id.viewPager)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                    override fun onPageSelected(i: Int) {
                        findViewById<CommonTabLayout>(R.id.xTabLayout).currentTab = i
                    }

                    override fun onPageScrollStateChanged(i: Int) {}
                })
        // Only the first load shows the loading state; reGetData reloads without it.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        // reGetData uses the same request, so the first load and reloads send identical
        // parameters.
        request()
    }

    private fun request() {
        val map = HashMap<String, String>()
        // The server receives terminal_id only; the SN is just displayed.
        map["terminal_id"] = Utils.isEmptySetValue(terminalId)
        mPresenter?.request(map)
    }

    /**
     * Reloads the rates and keeps the given pager page.
     */
    fun reGetData(currentPos: Int) {
        // Stored before the request so setListData, on the reply, can move the pager back to this
        // page.
        this.currentPos = currentPos
        request()
    }

    override fun onRefreshSuccess(entity: BaseResponse<DealRateBean>) {
        // Closes any busy dialog and the loading state before reading data, even when data is
        // null.
        dismissDialog()
        showCompleted()
        data = entity.data
        data?.let {
            findViewById<TextView>(R.id.drBrandValueTv).text = Utils.isEmptySetValue(it.brand_name)
            setListData(it)
        }
    }

    private fun setListData(info: DealRateBean) {
        //只创建一次 防止重叠
        if (!Utils.checkListNotNull(mFragmentDatas)) {
            // The second argument is the page's own index: 0 for the T+0 list, 1 for T+1.
            teamMemFrDealRate = RouterUtils.getInstance().getTeamMemFrDealRate(info.t0, 0)
            teamMemFrDealRate1 = RouterUtils.getInstance().getTeamMemFrDealRate(info.t1, 1)
            // From here mFragmentDatas is non-empty, so every later reply takes the else branch
            // and reuses these two fragments.
            mFragmentDatas.add(teamMemFrDealRate!!)
            mFragmentDatas.add(teamMemFrDealRate1!!)
            mTitleList.add("T+0")
            mTitleList.add("T+1")
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the
            // other stays started.
            val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
            findViewById<ViewPager>(R.id.viewPager).adapter = adapter

            // Tabs are added in the same T+0, T+1 order as the pages, so tab i selects page i.
            val mTabEntities = ArrayList<CustomTabEntity>()
            mTabEntities.add(TabEntity("T+0", R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
            mTabEntities.add(TabEntity("T+1", R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
            findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(mTabEntities)
        } else {
            // Later replies refill the existing pages instead of adding new ones; the !! holds
            // because the first branch set both.
            setFragmentData(info.t0, teamMemFrDealRate!!)
            setFragmentData(info.t1, teamMemFrDealRate1!!)
        }
        // Runs on both branches: on the first load currentPos is 0, so T+0 shows; after a commit
        // made on T+1 it is 1, so the pager returns to T+1.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentPos
    }

    private fun setFragmentData(list: List<DealRateBean.TType>?, fragment: DealRateFragment) {
        val bundle = Bundle()
        // The cast holds only for an ArrayList or null; the new bundle replaces all of the
        // fragment's arguments before reSetData is called.
        bundle.putParcelableArrayList("data", list as ArrayList<out Parcelable?>?)
        fragment.arguments = bundle
        fragment.reSetData()
    }

    /**
     * Either page having amended rows counts as unsaved changes.
     */
    private fun check(): Boolean {
        // Before the first reply both pages are null and count as unamended, so back leaves at
        // once and commit shows R.string.toast_dr_no_amend.
        val amendT0 = teamMemFrDealRate?.isAmend() ?: false
        val amendT1 = teamMemFrDealRate1?.isAmend() ?: false
        return amendT0 || amendT1
    }

    private fun commit() {
        // Without amended rows nothing is sent and the pay flow never opens.
        if (!check()) {
            showToast(R.string.toast_dr_no_amend)
            return
        }
        showPay()
    }

    private fun showPay() {
        // The pay dialog opens only after CommonAllVerify reports onPassAll.
        CommonAllVerify.instance.build(mContext)
                .setOnCallListener(object : CommonAllVerify.OnCallListener {
                    override fun onPassAll() {
                        // A fresh dialog each time; the field points at the latest one, which the
                        // later callbacks use.
                        dealRatePayDialog = DealRatePayDialog()
                        dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
                        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                            override fun pay(password: String?, other: String?) {
                                // The busy dialog shown here stays up through the password check
                                // and the commit, until onSuccessCommit, onFailCheckPayPsd or
                                // onFailCommit dismisses it.
                                showDialog()
                                val map = HashMap<String, String>()
                                map["pay_password"] = Utils.isEmptySetValue(password)
                                map["checkPwd"] = "1"
                                mPresenter?.checkPayPsd(map)
                            }
                        })
                    }
                }).setPayDialog()
    }

    // The rates are committed only after the pay password check succeeds.
    override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>) {
        // Rows from T+0 come first, then T+1; two T+0 rows and one T+1 row make a JSON array of
        // three objects under data.
        val commits = ArrayList<HashMap<String, Any>>()
        teamMemFrDealRate?.let { commits.addAll(it.getCommitData()) }
        teamMemFrDealRate1?.let { commits.addAll(it.getCommitData()) }
        val map = HashMap<String, String>()
        map["terminal_id"] = Utils.isEmptySetValue(terminalId)
        map["data"] = JsonUtils.toJson(commits)
        mPresenter?.commitData(map)
    }

    override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
        dismissDialog()
        // The pay dialog stays open with its password cleared so it can be entered again.
        dealRatePayDialog?.deletePsd()
        showToast(entity.msg)
    }

    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        // Success closes the pay dialog; the failure callbacks keep it open.
        Utils.dismiss(dealRatePayDialog)
        showToast("提交成功")
        // Reloads with the page shown now, so the pager stays where the user committed.
        reGetData(findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        dealRatePayDialog?.deletePsd()
        showToast(entity.msg)
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        // entity may be null, in which case showError receives null.
        showError(entity?.msg)
    }

    // Unsubmitted edits ask before leaving.
    override fun onBackPressed() {
        // check covers both pages; finishPage below follows the same rule but calls finish instead
        // of super.onBackPressed.
        if (check()) {
            showSave()
        } else {
            super.onBackPressed()
        }
    }

    override fun finishPage() {
        if (check()) {
            showSave()
        } else {
            finish()
        }
    }

    private fun showSave() {
        // Left discards the edits and finishes; right dismisses and restarts the pay flow from
        // showPay.
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setLeft(getString(R.string.dialog_no_save))
                .setRight(getString(R.string.dialog_save))
                .setContext(getString(R.string.dialog_team_deal_rate_repair))
                .build()
        mComToastDialog?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
                finish()
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialog)
                showPay()
            }
        })
        mComToastDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed so none outlives the activity.
        Utils.dismiss(dealRatePayDialog)
        Utils.dismiss(mComToastDialog)
    }

    override fun getLayoutId(): Int = R.layout.deal_rate_activity
}
