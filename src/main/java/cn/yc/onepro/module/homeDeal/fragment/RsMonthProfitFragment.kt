/*
 * Hosts three monthly profit pages behind a tab strip and a pager, each with its own filter state.
 * initViews injects the route's date before building the children from it, and keeps tab selection
 * and paging in step. filter() launches a filter screen for the visible tab, using the tab index
 * as the request code. onActivityResult reads that code back, stores the returned source and
 * selection lists for that tab, and refreshes the matching child with the built filter string.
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

@Route(path = "/sun4/main/results/fr/profit")
class RsMonthProfitFragment : SunBaseFragment<BaseMvp.RxPresenter<out BaseMvp.IView?>?>() {

    /**
     * These are held directly so that a filter result can reach the right child. They are assigned
     * only in initViews, so nothing in this class may touch them earlier.
     */
    private lateinit var monthProfitFragment1: MonthProfitFragment
    private lateinit var monthProfitFragment2: MonthProfitFragment
    private lateinit var monthProfitFragment3: MonthProfitFragment

    /**
     * These are the per-tab filter lists, null until the first accepted result. Both are handed
     * back to the filter screen on the next launch, so it reopens with the previous choices.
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
     * Holds the intent built by the most recent filter() call.
     */
    var launchFilter:Intent?=null

    /**
     * The titles are listed in page order and shared by the tab strip and the adapter. Adding a
     * page means extending this list and fragmentList together.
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
     * Filled by the ARouter.inject call in initViews from the "date" route extra, and null without
     * it.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null
    override fun getLayoutId() = cn.yc.onepro.R.layout.results_deal_detail_month_activity
    override fun initInject() {}
    override fun initViews() {
        super.initViews()
        // This runs before the children are created, because they are given date.
        ARouter.getInstance().inject(this)
        hideTitle()

        monthProfitFragment1 = RouterUtils.getInstance().getMonthProfitFragment("1",date)
        monthProfitFragment2 = RouterUtils.getInstance().getMonthProfitFragment("2",date)
        monthProfitFragment3 = RouterUtils.getInstance().getMonthProfitFragment("3",date)

        fragmentList.add(monthProfitFragment1)
        fragmentList.add(monthProfitFragment2)
        fragmentList.add(monthProfitFragment3)

        // Tab taps set the pager item, and page swipes set the current tab, so the two never show
        // different indexes.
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

        // The pager reuses titleRes and fragmentList in tab order, which keeps page index equal to
        // tab index.
        var adapter = SimpleFragmentPagerAdapter(childFragmentManager,1,fragmentList,titleRes)
        viewPager.adapter=adapter

    }

    /**
     * The tab index is used both to pick the lists and as the request code. For example, tab 0
     * sends dealSource and dealSelect with code 0, and the result then refreshes the first child.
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
        // The result is skipped unless it is OK and has data. It is also skipped when the "type"
        // extra differs from the "4" passed in filter().
        if (resultCode == Activity.RESULT_OK&&data!=null ) {
            if (data.getStringExtra("type") != "4"){return}
            // Codes 0 and 1 have their own branches, and any other code falls into the last one,
            // as in filter().
            when (requestCode) {
                0 -> {
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")

                    // An empty string is passed when the selection does not pass the Utils check.
                    // The lists are overwritten either way, with null if the extras are missing.
                    val filter = if (Utils.checkListNotNull(dealSelect)) {
                        FilterUtils.getFilter(dealSelect!!)
                    } else ""
                    monthProfitFragment1.setRefreshData(filter)
                }
                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(teamSelect)) {
                        FilterUtils.getFilter(teamSelect!!)
                    } else ""
                    monthProfitFragment2.setRefreshData(filter)
                }
                else -> {
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(terSelect)) {
                        FilterUtils.getFilter(terSelect!!)
                    } else ""
                    monthProfitFragment3.setRefreshData(filter)
                }
            }
        }
    }

}
