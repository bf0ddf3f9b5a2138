/*
 * Shows monthly profit for one date in three swipeable tabs, each a MonthProfitFragment built
 * through RouterUtils with its own type string and the injected date. The tab strip and the
 * ViewPager drive each other through two listeners, so either one can change the page. The title
 * bar's filter icon opens a filter screen for the current tab, using the tab index as request code
 * and "4" as type. onActivityResult keeps the returned lists per tab and hands a filter string to
 * that tab's fragment. Tab labels, fragments and request codes all share the order 0, 1, 2.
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
import cn.yc.onepro.module.homeDeal.fragment.MonthProfitFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 *@describe 月盈利
 */
@Route(path = "/sun4/main/results/profit")
class RsMonthProfitActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @JvmField @Autowired(name = "date")
    var date:String?=null

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout
    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    /**
     * Tab labels. Their order must match fragmentList and the request codes used by filter() and
     * onActivityResult.
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")
    private val titleList = ArrayList<CustomTabEntity>()
    private lateinit var monthProfitFragment1: MonthProfitFragment
    private lateinit var monthProfitFragment2: MonthProfitFragment
    private lateinit var monthProfitFragment3: MonthProfitFragment
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Filter state for each tab, null until the filter screen first returns for that tab. The
     * Source list is what the screen offered and the Select list is what the user chose. Both are
     * passed back to launchFilter so the screen reopens with the earlier choice.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null
    private var teamSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null
    private var terSelect: ArrayList<FilterBean>? = null
    override fun getLayoutId(): Int = cn.yc.onepro.R.layout.results_deal_detail_month_activity

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        // Must run before the fragments below are created, because they read date. If it ran
        // later, the fragments would get a null date.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(cn.yc.onepro.R.string.title_month_profit)
        mComTitle.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle.rightIv.setOnClickListener {
            filter()
        }

        // The "1", "2" and "3" strings tell the three fragments apart and line up with tabs 0, 1
        // and 2.
        monthProfitFragment1 = RouterUtils.getInstance().getMonthProfitFragment("1",date)
        monthProfitFragment2 = RouterUtils.getInstance().getMonthProfitFragment("2",date)
        monthProfitFragment3 = RouterUtils.getInstance().getMonthProfitFragment("3",date)

        fragmentList.add(monthProfitFragment1)
        fragmentList.add(monthProfitFragment2)
        fragmentList.add(monthProfitFragment3)

        // Tapping a tab moves the pager, and swiping the pager moves the tab highlight, so both
        // stay on the same index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = position
            }
        })
        // Builds one TabEntity per label, so the strip has as many tabs as fragmentList has pages,
        // which is three.
        for (index in titleRes.indices) {
            titleList.add(TabEntity(titleRes[index]))
        }
        xTabLayout.setTabData(titleList)
        var adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, fragmentList, titleRes)
        viewPager.adapter = adapter
    }

    /**
     * Opens the filter screen with the current tab's stored lists. The request code equals the tab
     * index, and any index other than 0 or 1 falls through to tab 2's lists.
     */
    fun filter(){
        when (xTabLayout.currentTab) {
            0 -> {
                RouterUtils.getInstance()
                    .launchFilter(mContext, dealSource, dealSelect, "4", 0)
            }
            1 -> {
                RouterUtils.getInstance()
                    .launchFilter(mContext, teamSource, teamSelect, "4", 1)
            }
            else -> {
                RouterUtils.getInstance()
                    .launchFilter(mContext, terSource, terSelect, "4", 2)
            }
        }
    }

    /**
     * Handles a result only when it has RESULT_OK, non-null data and type "4", the type filter()
     * sends; anything else leaves the state unchanged. The request code picks the tab. For
     * example, filtering on tab 1 returns request code 1, so teamSource and teamSelect are
     * replaced and monthProfitFragment2 refreshes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getStringExtra("type") == "4") {
                when (requestCode) {
                    0 -> {
                        dealSource = data.getParcelableArrayListExtra("data")
                        dealSelect = data.getParcelableArrayListExtra("selectData")
                        // Stays empty when nothing was selected, so the fragment refreshes without
                        // a filter.
                        var filterValue = ""
                        if (Utils.checkListNotNull(dealSelect)) {
                            filterValue = FilterUtils.getFilter(dealSelect!!)
                        }
                        monthProfitFragment1.setRefreshData(filterValue)
                    }
                    1 -> {
                        teamSource = data.getParcelableArrayListExtra("data")
                        teamSelect = data.getParcelableArrayListExtra("selectData")
                        var filterValue = ""
                        if (Utils.checkListNotNull(teamSelect)) {
                            filterValue = FilterUtils.getFilter(teamSelect!!)
                        }
                        monthProfitFragment2.setRefreshData(filterValue)
                    }
                    else -> {
                        terSource = data.getParcelableArrayListExtra("data")
                        terSelect = data.getParcelableArrayListExtra("selectData")
                        var filterValue = ""
                        if (Utils.checkListNotNull(terSelect)) {
                            filterValue = FilterUtils.getFilter(terSelect!!)
                        }
                        monthProfitFragment3.setRefreshData(filterValue)
                    }
                }
            }
        }
    }
}
