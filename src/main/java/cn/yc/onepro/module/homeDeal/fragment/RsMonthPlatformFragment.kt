/*
 * Shows three monthly profit pages under a tab strip and a swipeable pager, and lets each page be
 * filtered on its own. In initViews the route's date is injected first, then three child fragments
 * are built from it, and the tabs and pages are wired to follow each other. filter() opens a
 * filter screen for the current tab, using that tab's index as the request code. onActivityResult
 * uses the same index to store the returned lists and pass a filter string to the matching child.
 * filter() and onActivityResult both rely on initViews having run first.
 */
package cn.yc.onepro.module.homeDeal.fragment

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

@Route(path = "/sun4/main/results/fr/month/platform")
class RsMonthPlatformFragment : SunBaseFragment<BaseMvp.RxPresenter<out BaseMvp.IView?>?>() {

    /**
     * These children are kept in fields, not only in fragmentList, so that onActivityResult can
     * refresh the page that matches the request code. They are created only in initViews, so a
     * result that arrives before then would hit an uninitialized lateinit.
     */
    private lateinit var monthPlatformFragment1: MonthPlatformFragment
    private lateinit var monthPlatformFragment2: MonthPlatformFragment
    private lateinit var monthPlatformFragment3: MonthPlatformFragment

    /**
     * Each tab has its own source and selection pair. Both lists are sent back when the filter
     * screen is reopened, so it starts from the last state. They stay null until a filter result
     * with type "4" arrives.
     */
    private var dealSelect: java.util.ArrayList<FilterBean>? = null
    private var dealSource: java.util.ArrayList<FilterBean>? = null

    private var teamSelect: java.util.ArrayList<FilterBean>? = null
    private var teamSource: java.util.ArrayList<FilterBean>? = null

    private var terSelect: java.util.ArrayList<FilterBean>? = null
    private var terSource: java.util.ArrayList<FilterBean>? = null

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    /**
     * Holds the intent built by the latest filter() call. It is overwritten on each call.
     */
    var launchFilter:Intent?=null

    /**
     * The tab titles in page order. The same list feeds both the tab strip and the adapter, so its
     * order must match fragmentList.
     */
    private val titleRes: ArrayList<String?> =
        arrayListOf(
            "全部",
            "团队",
            "直营"
        )
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()

    /**
     * ARouter.inject in initViews fills this from the "date" route extra. It stays null if the
     * extra is missing.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null

    override fun getLayoutId() = cn.yc.onepro.R.layout.results_deal_detail_month_activity
    override fun initInject() {}
    override fun initViews() {
        super.initViews()
        // This must run before the children are built below, because they read date.
        ARouter.getInstance().inject(this)
        hideTitle()

        monthPlatformFragment1 = RouterUtils.getInstance().getMonthPlatformFragment("1",date)
        monthPlatformFragment2 = RouterUtils.getInstance().getMonthPlatformFragment("2",date)
        monthPlatformFragment3 = RouterUtils.getInstance().getMonthPlatformFragment("3",date)


        fragmentList.add(monthPlatformFragment1)
        fragmentList.add(monthPlatformFragment2)
        fragmentList.add(monthPlatformFragment3)

        // The two listeners keep the tab strip and the pager in step. Tapping a tab moves the
        // pager, and swiping a page moves the tab highlight.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }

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

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        for (res in titleRes) {
            titleList.add(TabEntity(res))
        }
        xTabLayout.setTabData(titleList)

        // The adapter gets fragmentList and titleRes in the same order as the tabs, so page index
        // equals tab index.
        var adapter = SimpleFragmentPagerAdapter(childFragmentManager,1,fragmentList,titleRes)
        viewPager.adapter=adapter

    }

    /**
     * The current tab index is also the request code. For example, from tab 1 the screen opens
     * with teamSource and teamSelect and request code 1, which onActivityResult routes back to the
     * second child.
     */
    fun filter(){
        launchFilter = when(xTabLayout.currentTab){
            0->{ RouterUtils.getInstance().launchFilterFragment(mContext,dealSource,dealSelect,"4")}
            1->{ RouterUtils.getInstance().launchFilterFragment(mContext,teamSource,teamSelect,"4")}
            else->{ RouterUtils.getInstance().launchFilterFragment(mContext,terSource,terSelect,"4")}
        }

        startActivityForResult(launchFilter, xTabLayout.currentTab)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are dropped. So is any result whose "type"
        // extra is not the "4" that filter() sends.
        if (resultCode == Activity.RESULT_OK&&data!=null ) {
            if (data.getStringExtra("type") != "4"){return}
            // Every request code other than 0 or 1 goes to the last branch, which matches filter()
            // sending the third pair for every tab past 1.
            when (requestCode) {
                0 -> {
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")

                    // If the selection fails the Utils check, the child gets an empty string. The
                    // stored lists are still replaced, and they become null if the extras are
                    // absent.
                    val filter = if (Utils.checkListNotNull(dealSelect)) {
                        FilterUtils.getFilter(dealSelect!!)
                    } else ""
                    monthPlatformFragment1.setRefreshData(filter)
                }
                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(teamSelect)) {
                        FilterUtils.getFilter(teamSelect!!)
                    } else ""
                    monthPlatformFragment2.setRefreshData(filter)
                }
                else -> {
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(terSelect)) {
                        FilterUtils.getFilter(terSelect!!)
                    } else ""
                    monthPlatformFragment3.setRefreshData(filter)
                }
            }
        }
    }


}
