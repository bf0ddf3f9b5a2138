/*
 * Hosts three MonthPlatformFragment pages in a ViewPager under a CommonTabLayout, keeps tab and
 * page selection in step, and opens a filter screen for whichever tab is current. initViews must
 * run first: it injects the routed date, builds the fragments with that date and wires up the
 * pager. filter launches the filter screen with the current tab index as request code, passing
 * that tab's saved source and selection lists. onActivityResult stores the returned lists under
 * the same request code and sends a filter string to the matching fragment. Each tab keeps its own
 * pair of lists, so a filter chosen on one tab is not applied to another.
 */
package cn.yc.onepro.module.homeDeal.activity

import android.app.Activity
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
import cn.yc.onepro.module.homeDeal.fragment.MonthPlatformFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/results/month/platform")
class RsMonthPlatformActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout
    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    /**
     * These strings are the tab labels and are also passed to the adapter as page titles, so their
     * order must match the order of the fragments.
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var monthPlatformFragment1: MonthPlatformFragment
    private lateinit var monthPlatformFragment2: MonthPlatformFragment
    private lateinit var monthPlatformFragment3: MonthPlatformFragment
    /**
     * ARouter fills this in initViews. It stays null if the route supplied no date, and it is
     * passed unchanged to all three fragments.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null
    /**
     * Each tab has its own source and selection lists: tab 0 uses the deal pair, tab 1 the team
     * pair and tab 2 the ter pair. They stay null until a filter result for that tab arrives, and
     * are then handed back on that tab's next filter launch.
     */
    private var teamSource: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        // Injection has to happen before the fragments are built below, or they would receive a
        // null date.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(cn.yc.onepro.R.string.title_month_platform)
        mComTitle.getRightIv().setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle.getRightIv().setOnClickListener{
            filter()
        }

        monthPlatformFragment1 = RouterUtils.getInstance().getMonthPlatformFragment("1", date)
        monthPlatformFragment2 = RouterUtils.getInstance().getMonthPlatformFragment("2", date)
        monthPlatformFragment3 = RouterUtils.getInstance().getMonthPlatformFragment("3", date)
        // Fragments are added in title order, so page index equals tab index; filter and
        // onActivityResult both rely on this.
        fragmentList.add(monthPlatformFragment1)
        fragmentList.add(monthPlatformFragment2)
        fragmentList.add(monthPlatformFragment3)
        // This listener and the page listener below mirror each other: tapping a tab moves the
        // pager, and swiping a page moves the tab indicator.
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
                xTabLayout.currentTab = position
            }
        })
        for (title in titleRes) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1,
                fragmentList, titleRes)
        viewPager.adapter = adapter
    }

    /**
     * The request code is the tab index. For example, on tab 1 it launches with teamSource and
     * teamSelect and request code 1, and the result comes back to branch 1 of onActivityResult.
     */
    fun filter(){
        when(xTabLayout.currentTab){
            0 -> RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "4",0)
            1 -> RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "4",1)
            else -> RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "4",2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is ignored unless it is RESULT_OK, carries data, and has a type extra of "4",
        // which is the same value filter passes at launch.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("type") == "4") {
            when(requestCode){
                0->{
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // When the selection is null or empty, the fragment is refreshed with an empty
                    // filter string instead.
                    val filter = if (Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""
                    monthPlatformFragment1.setRefreshData(filter)
                }
                1->{
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(teamSelect)) FilterUtils.getFilter(teamSelect!!) else ""
                    monthPlatformFragment2.setRefreshData(filter)
                }
                else->{
                    // Any request code other than 0 or 1 lands here and refreshes the third
                    // fragment.
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(terSelect)) FilterUtils.getFilter(terSelect!!) else ""
                    monthPlatformFragment3.setRefreshData(filter)
                }
            }

        }
    }
}
