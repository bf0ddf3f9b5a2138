/*
 * Hosts three statistics pages behind a tab strip and a pager, with two listeners keeping tab and
 * page on the same index. initViews takes the three child fragments from RouterUtils and builds
 * the pager over them in tab order. The title button opens a filter screen for the current tab,
 * passing that tab's stored source and selection lists plus a type code. onActivityResult stores
 * the returned lists under the same code and pushes the selection to the matching fragment, so the
 * next launch reopens with the previous choices.
 */
package cn.yc.onepro.module.statistics.fragment

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.widget.viewpager.NoScrollViewPager
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/statistics/fr/statistics")
class StatisticsFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {
    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout
    @BindView(R.id.viewPager)
    lateinit var viewPager: NoScrollViewPager
    /**
     * Tab titles, in the same order as fragmentList; they are also passed to the pager adapter as
     * page titles.
     */
    private val titleRes = arrayListOf("交易", "团队", "终端")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()
    private var tjDealFragment: TjDealFragment? = null
    private var tjTeamFragment: TjTeamFragment? = null
    private var tjTerminalFragment: TjTerminalFragment? = null
    /**
     * Source and selected filter lists, one pair per tab; each stays null until the filter screen
     * first returns for that tab, and is passed to it as-is on the next launch.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null
    var launchFilter: Intent? = null
    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.statistics_fragment
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // The casts below throw if RouterUtils returns null, and the order of the adds fixes tab
        // indices 0, 1 and 2, which filter and onActivityResult rely on.
        tjDealFragment = RouterUtils.getInstance().tjDealFragment
        tjTeamFragment = RouterUtils.getInstance().tjTeamFragment
        tjTerminalFragment = RouterUtils.getInstance().tjTerminalFragment
        fragmentList.add(tjDealFragment as Fragment)
        fragmentList.add(tjTeamFragment as Fragment)
        fragmentList.add(tjTerminalFragment as Fragment)
        // Tab taps move the pager and page changes move the tab, so either path leaves both on the
        // same index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = position
            }

        })
        titleRes.forEach {
            titleList.add(TabEntity(it))
        }
        xTabLayout.setTabData(titleList)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state.
        val pagerAdapter = SimpleFragmentPagerAdapter(childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
        viewPager.setAdapter(pagerAdapter)

    }

    /**
     * pos must be 0 to 2; the page listener then moves the tab to match.
     */
    fun setPos(pos: Int) {
        viewPager.currentItem = pos
    }

    @OnClick(R.id.titleRight1Tv)
    fun filter() {
        // Any index other than 0 or 1 uses the third tab's lists and the code "12".
        launchFilter = when (xTabLayout.currentTab) {
            0 -> RouterUtils.getInstance().launchFilterFragment(mContext, dealSource, dealSelect, "11")
            1 -> RouterUtils.getInstance().launchFilterFragment(mContext, teamSource, teamSelect, "13")
            else -> RouterUtils.getInstance().launchFilterFragment(mContext, terSource, terSelect, "12")
        }
        // 101 is the request code that onActivityResult checks.
        startActivityForResult(launchFilter, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data != null) {
                // The type extra, not the current tab, decides which lists are updated; a missing
                // or unknown type falls into the else branch and updates the third tab's lists.
                when (data.getStringExtra("type")) {
                    "11" -> {
                        dealSource = data.getParcelableArrayListExtra("data")
                        dealSelect = data.getParcelableArrayListExtra("selectData")
                        // selectData must be present in the result because it is forced non-null
                        // before it reaches the fragment.
                        tjDealFragment?.setFilter(dealSelect!!)
                    }
                    "13" -> {
                        teamSource = data.getParcelableArrayListExtra("data")
                        teamSelect = data.getParcelableArrayListExtra("selectData")
                        tjTeamFragment?.setFilter(teamSelect!!)
                    }
                    else -> {
                        terSource = data.getParcelableArrayListExtra("data")
                        terSelect = data.getParcelableArrayListExtra("selectData")
                        tjTerminalFragment?.setFilter(terSelect!!)
                    }
                }
            }

        }

    }
}
