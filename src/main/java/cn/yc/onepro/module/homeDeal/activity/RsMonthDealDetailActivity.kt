/*
 * Lists one month's deals under three tabs (全部, 团队, 直营), each a MonthDealFragment made for the
 * date injected by ARouter. Tab taps and page swipes are wired both ways, so the tab strip and the
 * ViewPager always show the same index. The title-bar filter icon launches the filter screen for
 * the current tab with that tab's stored source and selected lists, type "2" and the tab index as
 * request code. The returned lists are written back into the tab's fields and turned into a filter
 * string that refreshes only that tab's fragment.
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
import cn.yc.onepro.module.homeDeal.fragment.MonthDealFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 月交易明细
 */
@Route(path = "/sun4/main/results/month")
class RsMonthDealDetailActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * 日期
     */
    @Autowired(name = "date")
    @JvmField
    var date: String? = null

    /**
     * Kept as fields so onActivityResult can reach the page that matches the request code.
     */
    private lateinit var monthDealFragment1: MonthDealFragment
    private lateinit var monthDealFragment2: MonthDealFragment
    private lateinit var monthDealFragment3: MonthDealFragment

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    private val titleList = ArrayList<CustomTabEntity>()

    private val fragmentList = ArrayList<Fragment>()

    /**
     * Shared by the tab strip and the pager adapter; position 0, 1, 2 doubles as the filter
     * request code.
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")

    /**
     * 交易筛选
     */
    private var dealSource: ArrayList<FilterBean>? = null
    /**
     * Null until the first filter result; sent back on the next launch so the filter screen shows
     * the earlier choices.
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
        // Fills date before the fragments are built below; moving it after them would pass null.
        ARouter.getInstance().inject(this)
        mComTitle.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle.rightIv.setOnClickListener {
            filter()
        }

        // Arguments "1", "2", "3" follow the tab order of titleRes.
        monthDealFragment1 = RouterUtils.getInstance().getMonthDealFragment("1",date);
        monthDealFragment2 = RouterUtils.getInstance().getMonthDealFragment("2",date);
        monthDealFragment3 = RouterUtils.getInstance().getMonthDealFragment("3",date);

        // fragmentList order must match titleRes, or the tab labels and pages drift apart.
        fragmentList.add(monthDealFragment1)
        fragmentList.add(monthDealFragment2)
        fragmentList.add(monthDealFragment3)
        // Tab tap moves the pager; reselecting the same tab does nothing.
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

            // Mirrors swipes back onto the tab strip.
            override fun onPageSelected(p0: Int) {
                xTabLayout.currentTab = p0
            }
        })
        for (title in titleRes) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        // Only the visible page is resumed; the off-screen pages stay STARTED.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes);
        viewPager.adapter = adapter
    }

    /**
     * 交易筛选
     * 团队
     * 直营
     */
    fun filter() {
        // The current tab selects which source/select pair is sent; indexes above 1 all use the 直营
        // pair.
        when (xTabLayout.currentTab) {
            0 -> RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "2", 0)
            1 -> RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "2", 1)
            else -> RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "2", 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data whose type is "2" is accepted, matching the value filter
        // passes.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("type") == "2") {
            when (requestCode) {
                0 -> {
                    // Absent extras come back as null and clear the saved lists.
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // Example: an empty or null dealSelect refreshes page 0 with "", a non-empty
                    // one with FilterUtils.getFilter of it.
                    monthDealFragment1.setRefreshData(
                        if (Utils.checkListNotNull(
                                dealSelect
                            )
                        ) FilterUtils.getFilter(dealSelect!!) else ""
                    )
                }
                // Request code 1 updates the 团队 page.
                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    monthDealFragment2.setRefreshData(
                        if (Utils.checkListNotNull(
                                teamSelect
                            )
                        ) FilterUtils.getFilter(teamSelect!!) else ""
                    )
                }
                else -> {
                    // Any code other than 0 or 1 updates the 直营 page.
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    monthDealFragment3.setRefreshData(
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
