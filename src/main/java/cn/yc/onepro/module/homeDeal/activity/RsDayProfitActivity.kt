/*
 * Shows one day's profit detail across three tabs (全部, 团队, 直营), each backed by its own
 * DayProfitFragment built for the injected date. The tab strip and the ViewPager mirror each other
 * through two listeners, so a tap or a swipe moves both. The filter icon in the title bar opens a
 * filter screen for the current tab, passing that tab's saved source and selected lists and using
 * the tab index as the request code. When that screen returns with type "3", onActivityResult
 * stores both lists back into the tab's fields and hands its fragment a filter string, or "" when
 * nothing is selected.
 */
package cn.yc.onepro.module.homeDeal.activity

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
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.homeDeal.fragment.DayProfitFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 【成果】每日利润明细界面
 */
@Route(path = "/sun4/main/results/day/profit")
class RsDayProfitActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    /**
     * 日期
     */
    @Autowired(name = "date")
    @JvmField
    var date: String? = null

    /**
     * Assigned in initViews and used again in onActivityResult to push a new filter string into
     * the matching page.
     */
    private lateinit var dayProfitFragment1: DayProfitFragment
    private lateinit var dayProfitFragment2: DayProfitFragment
    private lateinit var dayProfitFragment3: DayProfitFragment

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    /**
     * Filled from titleRes in the same order as fragmentList, so tab i always lines up with page
     * i.
     */
    private val titleList = ArrayList<CustomTabEntity>()

    private val fragmentList = ArrayList<Fragment>()

    /**
     * Index 0, 1, 2 here is also the tab index that filter uses as the request code.
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")

    /**
     * 交易筛选
     */
    private var dealSource: ArrayList<FilterBean>? = null
    /**
     * Each tab keeps a source/select pair: both stay null until the first filter result arrives,
     * then go back to the filter screen so it reopens with the previous choices.
     */
    private var dealSelect: ArrayList<FilterBean>? = null;

    /**
     *  团队	筛选
     */
    private var teamSource: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null;

    /**
     * 	直营	筛选
     */
    private var terSource: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null;


    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        // Must run before the fragments below are created, otherwise date is still null when
        // passed to getDayProfitFragment.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(cn.yc.onepro.R.string.title_month_profit)
        mComTitle.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle.rightIv.setOnClickListener {
            filter()
        }


        // 全部
        dayProfitFragment1 = RouterUtils.getInstance().getDayProfitFragment("1",date);
        // 团队
        dayProfitFragment2 = RouterUtils.getInstance().getDayProfitFragment("2",date);
        // 直营
        dayProfitFragment3 = RouterUtils.getInstance().getDayProfitFragment("3",date);

        // The add order fixes page order: all, team, direct, matching titleRes.
        fragmentList.add(dayProfitFragment1)
        fragmentList.add(dayProfitFragment2)
        fragmentList.add(dayProfitFragment3)
        // Tap on a tab moves the pager; the page listener below does the reverse for swipes.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Keeps the tab highlight in step when the user swipes instead of tapping.
            override fun onPageSelected(p0: Int) {
                xTabLayout.currentTab = p0
            }
        })
        for (title in titleRes) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; the
        // other pages stop at STARTED.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes);
        viewPager.adapter = adapter
    }

    /**
     * 	筛选
     */
    fun filter() {
        // Any index other than 0 or 1 falls to the 直营 pair. Example: on tab 1 the screen is
        // launched with request code 1, so its result lands in branch 1 below.
        when (xTabLayout.currentTab) {
            0 -> RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "3", 0)
            1 -> RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "3", 1)
            else -> RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "3", 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled, carry no data or have a type other than "3" are ignored and
        // the saved lists stay as they were.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("type") == "3") {
            when (requestCode) {
                0 -> {
                    // Both fields are overwritten from the extras, so a missing extra sets them to
                    // null and drops the earlier choices.
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // When Utils.checkListNotNull rejects dealSelect the fragment gets "";
                    // otherwise FilterUtils.getFilter builds the string from the selected items.
                    dayProfitFragment1.setRefreshData(
                        if (Utils.checkListNotNull(
                                dealSelect
                            )
                        ) FilterUtils.getFilter(dealSelect!!) else ""
                    )
                }
                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    dayProfitFragment2.setRefreshData(
                        if (Utils.checkListNotNull(
                                teamSelect
                            )
                        ) FilterUtils.getFilter(teamSelect!!) else ""
                    )
                }
                else -> {
                    // Request code 2, and any other code, updates the 直营 page.
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    dayProfitFragment3.setRefreshData(
                        if (Utils.checkListNotNull(
                                terSelect
                            )
                        ) FilterUtils.getFilter(terSelect!!) else ""
                    )
                }
            }

        }
    }
}
