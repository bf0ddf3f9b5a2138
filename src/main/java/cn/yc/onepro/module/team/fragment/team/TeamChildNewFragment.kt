/*
 * Shows a team member's deal-rate settings for one brand as two pages, T+0 and T+1, in a ViewPager
 * tied to a tab bar. The member, brand and status arrive through ARouter injection. The presenter
 * is asked for data when a page's list is missing. The first successful response builds both child
 * TeamDealRateFragment pages and the adapter; later responses push new lists into the same two
 * children. A host can call isAmend and getCommit to collect edits from both pages, and can keep
 * the selected page through currentPos.
 */
package cn.yc.onepro.module.team.fragment.team

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TeamDealRateBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.activity.team.TeamNewDealRateActivity
import cn.yc.onepro.module.team.mvp.team.TeamDealRateContacts
import cn.yc.onepro.module.team.mvp.team.TeamDealRatePresenter
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.team_deal_rate_child_fragment.*

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/fr/team/rate/child")
class TeamChildNewFragment : SunBaseFragment<TeamDealRatePresenter>(), TeamDealRateContacts.IView {

    /**
     * Filled by ARouter.getInstance().inject(this) in initViews; request() reads its id as
     * ally_user_id.
     */
    @JvmField
    @Autowired(name = "data")
    var userInfo: TeamDetailBean? = null

    @JvmField
    @Autowired(name = "name")
    var brandName: String? = null

    @JvmField
    @Autowired(name = "brandId")
    var brandId: String? = null

    /**
     * 0 sends the plain request; any other value sends requestUp. A value of 1 also changes what
     * the error dialog's button does.
     */
    @JvmField
    @Autowired(name = "status")
    var status: Int? = 0

    /**
     * Both stay null until the first successful response. onResume refetches while either is still
     * null, including when the response left T0 or T1 null.
     */
    private var t0: ArrayList<DealRateBean.TType>? = null
    private var t1: ArrayList<DealRateBean.TType>? = null

    /**
     * Created once on the first successful load and reused afterwards. Until then isAmend returns
     * false and getCommit returns an empty list.
     */
    private var teamMemFrDealRate: TeamDealRateFragment? = null
    private var teamMemFrDealRate1: TeamDealRateFragment? = null

    /**
     * Reapplied to the pager after every load, so a host can restore the page that was shown.
     */
    private var currentPos = 0
    private val mTitleList = ArrayList<String>()//tab名的列表
    private val mFragmentDatas = ArrayList<Fragment>()//定义要装fragment的列表

    private var data: TeamDealRateBean? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before request(), which reads the injected userInfo and brandId.
        ARouter.getInstance().inject(this)

        // This listener and the page listener below keep the tabs and pager in step both ways.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageSelected(p0: Int) {
                xTabLayout.currentTab = p0
            }
        })
        // Cleared by dismissDialog/showCompleted in onRefreshSuccess, or by the fail path.
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        // After both lists have loaded, coming back to this fragment does not refetch; reGetData
        // forces a new request.
        if (t0 == null || t1 == null) {
            getData()
        }
    }

    override fun getLayoutId(): Int = R.layout.team_deal_rate_child_fragment

    override fun getData() {
        super.getData()
        request()
    }

    private fun request() {
        val map = HashMap<String, String>()
        map["ally_user_id"] = Utils.isEmptySetValue(userInfo?.id)
        map["brand_id"] = Utils.isEmptySetValue(brandId)

        // Any non-zero status sends requestUp and skips the plain request.
        if (status != 0) { //上级
            mPresenter?.requestUp(map)
            return
        }
        mPresenter?.request(map)
    }

    fun getCurrentPos(): Int = currentPos

    fun setCurrentPos(currentPos: Int) {
        this.currentPos = currentPos
    }

    /**
     * 重新获取数据
     */
    fun reGetData() {
        request()
    }

    fun isAmend(): Boolean {
        // Both children must exist; after that, an edit on either page counts.
        return if ((teamMemFrDealRate == null || teamMemFrDealRate1 == null)) {
            false
        } else
            teamMemFrDealRate!!.isAmend || teamMemFrDealRate1!!.isAmend
    }

    fun getCommit(): ArrayList<HashMap<String, Any>> {
        // Entries from the T+0 page come first, then entries from the T+1 page. A side whose data
        // is null or fails checkListNotNull is skipped.
        val list = ArrayList<HashMap<String, Any>>()
        val commitData = teamMemFrDealRate?.getCommitData()
        val list1 = teamMemFrDealRate1?.getCommitData()

        if (Utils.checkListNotNull(commitData) && commitData != null) list.addAll(commitData)
        if (Utils.checkListNotNull(list1) && list1 != null) list.addAll(list1)
        return list
    }

    /**
     * Both commit outcomes only close the progress dialog; the response is not inspected.
     */
    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
    }

    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
    }

    fun getData_2(): TeamDealRateBean? {
        return data
    }

    fun setData(data: TeamDealRateBean?) {
        this.data = data
    }

    override fun onRefreshSuccess(entity: BaseResponse<TeamDealRateBean>) {
        dismissDialog()
        showCompleted()
        data = entity.data
        // A response with null data leaves the pages as they were.
        data?.let { setListData(it) }
    }

    private fun setListData(data: TeamDealRateBean) {
        t0 = data.T0
        t1 = data.T1

        //初始化数据
        if (!Utils.checkListNotNull(mFragmentDatas)) {
            teamMemFrDealRate = RouterUtils.getInstance().getTeamFrDealRate(t0, 0)
            teamMemFrDealRate1 = RouterUtils.getInstance().getTeamFrDealRate(t1, 1)

            LogUtils.i("teamMemFrDealRate", teamMemFrDealRate.hashCode())
            LogUtils.i("teamMemFrDealRate1", teamMemFrDealRate1.hashCode())

            mFragmentDatas.add(teamMemFrDealRate!!)
            mFragmentDatas.add(teamMemFrDealRate1!!)

            mTitleList.add("T+0")
            mTitleList.add("T+1")

            // With this behavior only the visible page is moved to resumed; the other page stays
            // started.
            val adapter = SimpleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
            viewPager.adapter = adapter

            val list = ArrayList<CustomTabEntity>()
            list.add(TabEntity("T+0", R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
            list.add(TabEntity("T+1", R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
            xTabLayout.setTabData(list)

        } else {
            // The !! relies on the first branch having created both children. A null list skips
            // that page, so it keeps its old data.
            t0?.let { setFragmentData(it, teamMemFrDealRate!!) }
            t1?.let { setFragmentData(it, teamMemFrDealRate1!!) }
        }

        viewPager.currentItem = currentPos
    }

    /**
     * set data
     */
    private fun setFragmentData(data: ArrayList<DealRateBean.TType>, fragment: TeamDealRateFragment) {
        // Replaces the child's arguments with the new list under "data", then calls reSetData on
        // it.
        val bundle = Bundle()
        bundle.putParcelableArrayList("data", data)
        fragment.arguments = bundle
        fragment.reSetData()
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        showError(entity?.msg)

        // The same message is shown both in the error view and in this one-button dialog.
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                .setRight(getString(R.string.dialog_know))
                .setContext(entity?.msg)
                .build()

        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {}

            override fun rightListener() {
                // With status 1 inside TeamNewDealRateActivity, the host switches to position 0
                // instead of closing. With status 1 under any other host, the button does nothing
                // further. Every other status finishes mContext.
                if (status == 1){
                    val activity = activity
                    if (activity is TeamNewDealRateActivity) {
                        activity.selectPosition(0)
                    }
                    return
                }
                mContext.finish()
            }
        })
    }
}
