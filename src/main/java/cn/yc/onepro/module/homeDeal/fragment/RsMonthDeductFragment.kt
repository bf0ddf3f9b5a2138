/*
 * Hosts three MonthDeductFragment pages in a ViewPager under a three-tab CommonTabLayout. The
 * pages are built with types "1", "2" and "3" and the routed date. A tab listener and a page
 * listener keep the tab and the page in step. filter() opens a filter screen for the current tab
 * with that tab's last source and selection, using the tab index as the request code.
 * onActivityResult stores the returned lists for that tab and sends a filter string to the
 * matching page.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/results/fr/month/deduct")
class RsMonthDeductFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {

    /**
     * Index order here must match fragmentList, because the same index 0 to 2 picks the tab, the
     * page and the request code.
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Each tab keeps a pair: the source list and the selection from its last filter result. Both
     * are null until a result arrives, and both are passed back so the filter screen reopens with
     * the earlier state.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    /**
     * Set from the "date" argument when ARouter injection runs in initViews. It stays null if the
     * argument has no such string.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null
    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout
    /**
     * These are assigned in initViews, so a filter result handled before initViews would throw.
     */
    private lateinit var monthDeductFragment1: MonthDeductFragment
    private lateinit var monthDeductFragment2: MonthDeductFragment
    private lateinit var monthDeductFragment3: MonthDeductFragment
    var launchFilter: Intent? = null

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        // Injection must come before the pages are created, or they would receive a null date.
        ARouter.getInstance().inject(this)
        hideTitle()
        monthDeductFragment1 = RouterUtils.getInstance().getMonthDeductFragment("1", date)
        monthDeductFragment2 = RouterUtils.getInstance().getMonthDeductFragment("2", date)
        monthDeductFragment3 = RouterUtils.getInstance().getMonthDeductFragment("3", date)
        fragmentList.add(monthDeductFragment1)
        fragmentList.add(monthDeductFragment2)
        fragmentList.add(monthDeductFragment3)

        //tabLayout
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

        })

        //ViewPager的滑动监听
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                xTabLayout.currentTab = i
            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })

        for (title in titleRes) {
            titleList.add(TabEntity(title))
        }
        //tab设置个数据源
        xTabLayout.setTabData(titleList)
        //ViewPager适配器
        val adapter = SimpleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
        //设置ViewPager的适配器
        viewPager.adapter = adapter
    }

    /**
     * Tab 0 uses the deal lists, tab 1 the team lists, and any other tab the ter lists. Each
     * launch passes type "17", which onActivityResult checks for.
     */
    fun filter() {
        when (xTabLayout.currentTab) {
            0 -> launchFilter = RouterUtils.getInstance().launchFilterFragment(mContext, dealSource, dealSelect, "17")
            1 -> launchFilter = RouterUtils.getInstance().launchFilterFragment(mContext, teamSource, teamSelect, "17")
            else -> launchFilter = RouterUtils.getInstance().launchFilterFragment(mContext, terSource, terSelect, "17")
        }

        // The request code is the tab that was current at launch. The result therefore updates
        // that tab's lists and page, even if the user has switched tabs since.
        startActivityForResult(launchFilter, xTabLayout.currentTab)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored unless the screen returned OK with data and echoed type "17".
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("type") == "17") {
            when (requestCode) {
                0 -> {
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // If checkListNotNull rejects the selection, the page gets an empty filter
                    // string instead of a built one.
                    val filter = if (Utils.checkListNotNull(dealSelect)) {
                        FilterUtils.getFilter(dealSelect!!)
                    } else ""
                    monthDeductFragment1.setRefreshData(filter)
                }
                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(teamSelect)) {
                        FilterUtils.getFilter(teamSelect!!)
                    } else ""
                    monthDeductFragment2.setRefreshData(filter)
                }
                else -> {
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(terSelect)) {
                        FilterUtils.getFilter(terSelect!!)
                    } else ""
                    monthDeductFragment3.setRefreshData(filter)
                }
            }
        }
    }
}
