/*
 * Shows one day's figures as three swipeable pages, each a DayPlatformFragment for the same date
 * built with the codes "1", "2" and "3". The tab row and the ViewPager drive each other, so a tap
 * or a swipe leaves both on the same index. The title-bar filter icon opens the shared filter
 * screen for the current tab, using that tab's index as the request code. When that screen
 * returns, onActivityResult stores the tab's option list and selection and hands the built filter
 * string to that tab's fragment so it reloads.
 */
package cn.yc.onepro.module.homeDeal.activity

import android.content.Intent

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
import cn.yc.onepro.module.homeDeal.fragment.DayPlatformFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/results/day/platform")
class DayPlatformActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    /**
     * The day handed unchanged to all three fragments when they are built in initViews.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null

    /** The month row's tab ("1" 全部, "2" 团队, "3" 直营): the page this screen opens on. */
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    /**
     * Order matters: index 0, 1 and 2 line up with the fragments built from codes "1", "2" and
     * "3", and with the request codes used in filter().
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()

    private lateinit var dayDealFragment1: DayPlatformFragment
    private lateinit var dayDealFragment2: DayPlatformFragment
    private lateinit var dayDealFragment3: DayPlatformFragment

    /**
     * Full option lists last returned by the filter screen, one per tab; each stays null until
     * that tab gets its first result, and is passed back on the next launch so the screen reopens
     * with the same options.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null

    /**
     * The matching selections per tab, kept beside the source lists; they are the input for
     * building each tab's filter string.
     */
    private var dealSelect: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null


    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // Injection must come before the fragments are built and before the starting page is
        // chosen, because both read the injected date and type.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(cn.yc.onepro.R.string.title_month_platform)
        mComTitle.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr);
        mComTitle.rightIv.setOnClickListener { filter() }

        dayDealFragment1 = RouterUtils.getInstance().getDayPlatformFragment("1", date)
        dayDealFragment2 = RouterUtils.getInstance().getDayPlatformFragment("2", date)
        dayDealFragment3 = RouterUtils.getInstance().getDayPlatformFragment("3", date)
        fragmentList.add(dayDealFragment1)
        fragmentList.add(dayDealFragment2)
        fragmentList.add(dayDealFragment3)
        // A tab tap moves the pager; the page listener below moves the tab back on swipe, so tab
        // index and page index stay equal.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                xTabLayout.setCurrentTab(position)
            }
        })
        for (i in titleRes) {
            titleList.add(TabEntity(i));
        }
        xTabLayout.setTabData(titleList);
        // The same titleRes list goes to the adapter, so the page titles match the tab labels.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, fragmentList, titleRes);
        viewPager.setAdapter(adapter);
        // The one-based type becomes a zero-based page, so "2" opens the middle page at index 1; a
        // null or non-numeric type leaves the first page showing.
        type?.toIntOrNull()?.let { viewPager.currentItem = it - 1 }
    }

    fun filter() {
        // The tab index is the request code (0, 1, 2), and "5" is the marker that onActivityResult
        // checks before accepting a result. Any index other than 0 or 1 goes to the third tab's
        // lists.
        when (xTabLayout.currentTab) {
            0 -> {
                RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "5", 0)
            }
            1 -> {
                RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "5", 1)
            }
            else -> {
                RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "5", 2)
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Results count only when they are OK and carry "type" equal to "5"; anything else
            // leaves the stored lists and the fragments as they are.
            if (data != null && data.getStringExtra("type") == "5") {
                when (requestCode) {
                    0 -> {
                        dealSource = data.getParcelableArrayListExtra<FilterBean>("data")
                        dealSelect = data.getParcelableArrayListExtra<FilterBean>("selectData")
                        // If the selection check fails, the empty string is sent, so the fragment
                        // reloads with no filter. The same pattern repeats for the other two tabs.
                        var filter = if (Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""
                        dayDealFragment1.setRefreshData(filter)
                    }
                    1 -> {
                        teamSource = data.getParcelableArrayListExtra<FilterBean>("data")
                        teamSelect = data.getParcelableArrayListExtra<FilterBean>("selectData")
                        var filter = if (Utils.checkListNotNull(teamSelect)) FilterUtils.getFilter(teamSelect!!) else ""
                        dayDealFragment2.setRefreshData(filter)
                    }
                    else -> {
                        terSource = data.getParcelableArrayListExtra<FilterBean>("data")
                        terSelect = data.getParcelableArrayListExtra<FilterBean>("selectData")
                        var filter = if (Utils.checkListNotNull(terSelect)) FilterUtils.getFilter(terSelect!!) else ""
                        dayDealFragment3.setRefreshData(filter)
                    }
                }
            }
        }
    }

}
