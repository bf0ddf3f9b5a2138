/*
 * Hosts three DayDealFragment pages for one day's trades in a ViewPager synced with a tab bar, and
 * lets the user filter the page that is showing. The date arrives through ARouter injection and is
 * given to every fragment when it is created. Tapping the filter icon launches the filter screen
 * with the current tab's saved source and selection lists, using the tab index as the request
 * code. onActivityResult stores the returned lists for that tab, turns the selection into a filter
 * string and asks the matching fragment to reload with it.
 */
package cn.yc.onepro.module.homeDeal.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.homeDeal.fragment.DayDealFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/results/day/detail")
class RsDayDealDetailActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Filled by ARouter.inject in initViews from the extra named date; it stays null before that,
     * or if the caller passed none.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    private val titleRes: ArrayList<String> = arrayListOf("全部", "团队", "直营")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = java.util.ArrayList<Fragment>()
    /**
     * One fragment per tab, created with type codes 1, 2 and 3; each filter result refreshes only
     * the fragment at the same index.
     */
    private lateinit var dayDealFragment1: DayDealFragment
    private lateinit var dayDealFragment2: DayDealFragment
    private lateinit var dayDealFragment3: DayDealFragment

    /**
     * Per-tab filter state: the full option list and the current selection returned by the filter
     * screen. Both are null until that tab has been filtered once, and both are passed back on
     * that tab's next launch.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null

    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initViews() {
        super.initViews()
        // Injection must come before the fragments are built, or date would still be null when it
        // is passed to them.
        ARouter.getInstance().inject(this)
        mComTitle!!.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle!!.rightIv.setOnClickListener { v: View? -> filter() }
        dayDealFragment1 = RouterUtils.getInstance().getDayDealFragment("1", date)
        dayDealFragment2 = RouterUtils.getInstance().getDayDealFragment("2", date)
        dayDealFragment3 = RouterUtils.getInstance().getDayDealFragment("3", date)
        fragmentList.add(dayDealFragment1)
        fragmentList.add(dayDealFragment2)
        fragmentList.add(dayDealFragment3)
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {}

        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        for (title in titleRes) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        val adapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, 1, fragmentList, titleRes)
        viewPager.adapter = adapter
    }

    /**
     * The current tab index is passed as the request code so that onActivityResult can tell which
     * tab's lists to update; the "1" type is checked again on return.
     */
    fun filter() {
        when (xTabLayout.currentTab) {
            0 -> RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "1", 0)
            1 -> RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "1", 1)
            else -> RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "1", 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored unless the screen returned OK with data whose type extra is "1",
        // matching what filter() sends.
        if (resultCode == Activity.RESULT_OK && data != null && "1" == data.getStringExtra("type")) {
            // requestCode is the tab index passed to launchFilter
            when (requestCode) {
                0 -> {
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // When the selection fails Utils.checkListNotNull, the filter string is empty;
                    // the fragment is refreshed either way.
                    var filter: String = if (Utils.checkListNotNull(dealSelect)) {
                        FilterUtils.getFilter(dealSelect!!)
                    } else {
                        ""
                    }
                    dayDealFragment1.setRefreshData(filter)
                }
                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    var filter: String = if (Utils.checkListNotNull(teamSelect)) {
                        FilterUtils.getFilter(teamSelect!!)
                    } else {
                        ""
                    }
                    dayDealFragment2.setRefreshData(filter)
                }
                else -> {
                    // Any request code other than 0 or 1 updates the third tab's lists and
                    // fragment.
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    var filter: String = if (Utils.checkListNotNull(terSelect)) {
                        FilterUtils.getFilter(terSelect!!)
                    } else {
                        ""
                    }
                    dayDealFragment3.setRefreshData(filter)
                }
            }
        }
    }


}
