/*
 * Shows two DealRateFragment pages, T+0 and T+1, each fed a DealRateBean.TType list that ARouter
 * injects under "data" and "data1". initViews injects those fields, links the tab strip and the
 * pager to each other, and then calls setListData. On the first call setListData creates the
 * pages, the adapter and the icon tabs. On later calls, once mFragmentDatas is filled, it instead
 * puts the new lists into the existing fragments' arguments and asks them to reload. It then
 * chooses the page to show, and T+1 wins when both lists pass the check.
 */
package cn.yc.onepro.module.team.fragment.commercial

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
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
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.team_deal_rate_child_fragment.*

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/fr/team/mem/child")
class ComChildNewFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {
    /**
     * These references are kept so that later setListData calls update the same instances.
     * teamMemFrDealRate is pager index 0, and teamMemFrDealRate1 is index 1.
     */
    private var teamMemFrDealRate: DealRateFragment? = null
    private var teamMemFrDealRate1: DealRateFragment? = null


    /**
     * Filled only during the first build, together with mFragmentDatas.
     */
    private val mTitleList = ArrayList<String>()
    private val mFragmentDatas = ArrayList<Fragment>()

    /**
     * Set by ARouter.inject in initViews, and stays null when the caller gave no "data" extra.
     */
    @Autowired(name = "data")
    @JvmField
    var t0: ArrayList<DealRateBean.TType>? = null

    /**
     * Same as t0, but read from the "data1" extra and used for the T+1 page.
     */
    @Autowired(name = "data1")
    @JvmField
    var t1: ArrayList<DealRateBean.TType>? = null
    /**
     * Survives between calls, so the previous page is reused when neither list passes the check.
     */
    var currentPos = 0

    override fun getLayoutId(): Int {
        return R.layout.team_deal_rate_child_fragment
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // Must run before setListData, which reads t0 and t1.
        ARouter.getInstance().inject(this)
        // A tap on a tab moves the pager to the same index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // A swipe moves the tab highlight to match.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                xTabLayout.currentTab = i
            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        showCompleted()
        setListData()
    }

    private fun setListData() {
        // An empty mFragmentDatas means this is the first build.
        if (!Utils.checkListNotNull(mFragmentDatas)) {
            teamMemFrDealRate = RouterUtils.getInstance().getTeamMemFrDealRate(t0, 0, true)
            teamMemFrDealRate1 = RouterUtils.getInstance().getTeamMemFrDealRate(t1, 1, true)
            LogUtils.i("teamMemFrDealRate", teamMemFrDealRate.hashCode())
            LogUtils.i("teamMemFrDealRate1", teamMemFrDealRate1.hashCode())
            // The !! throws if the router returned null for either page.
            mFragmentDatas.add(teamMemFrDealRate!!)
            mFragmentDatas.add(teamMemFrDealRate1!!)
            mTitleList.add("T+0")
            mTitleList.add("T+1")
            // Only the visible page reaches RESUMED.
            val adapter = SimpleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
            viewPager.adapter = adapter

            val tabEntities1 = ArrayList<CustomTabEntity>()
            // Each tab uses the same drawable for its selected and unselected icon.
            tabEntities1.add(TabEntity("T+0", R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
            tabEntities1.add(TabEntity("T+1", R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
            xTabLayout.setTabData(tabEntities1)

        } else {
            // Pages already exist: hand the new data to them
            t0?.let { setFragmentData(it, teamMemFrDealRate as DealRateFragment) }
            // A null list leaves that page's current arguments as they are.
            t1?.let { setFragmentData(it, teamMemFrDealRate1 as DealRateFragment) }
        }

        // Example: if both lists pass, currentPos becomes 0 and then 1, so T+1 is shown.
        if (Utils.checkListNotNull(t0)) {
            currentPos = 0
        }
        if (Utils.checkListNotNull(t1)) {
            currentPos = 1
        }


        viewPager.currentItem = currentPos
        viewPager.currentItem = currentPos
    }


    /**
     * Replaces the fragment's whole arguments Bundle instead of merging into it. AndroidX throws
     * IllegalStateException if the fragment's state is already saved.
     */
    private fun setFragmentData(data: ArrayList<DealRateBean.TType>, fragment: DealRateFragment) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("data", data)
        fragment.arguments = bundle
        // Called after the new Bundle is set, so anything it reads from arguments gets the new
        // list.
        fragment.reSetData()
    }

}
