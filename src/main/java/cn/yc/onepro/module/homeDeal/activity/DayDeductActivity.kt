/*
 * Shows the monthly deduction screen as three paged lists (全部, 团队, 直营), set up from the route
 * extras date and type. ARouter injection must run in initViews before the fragments are built,
 * because each DayDeductFragment receives date when it is created. The tab strip and the ViewPager
 * update each other's position. The title bar's filter icon opens a filter screen for the current
 * tab and uses the tab index as the request code. onActivityResult uses that code to send the
 * result back, keeps the returned option and selection lists for each tab, and passes a filter
 * string to the matching fragment.
 */
package cn.yc.onepro.module.homeDeal.activity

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
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.homeDeal.fragment.DayDeductFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 *月度扣点
 */
@Route(path = "/sun4/main/results/day/deduct")
class DayDeductActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Month to show, taken from the "date" extra; every fragment gets it once at creation, so
     * later changes do not reach them.
     */
    @Autowired(name = "date")
    @JvmField
    var date: String? = null

    /** The month row's tab ("1" 全部, "2" 团队, "3" 直营): the page this screen opens on. */
    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout
    /**
     * Fragments for tabs 0, 1 and 2, created with type codes "1", "2" and "3"; onActivityResult
     * refreshes them directly by request code.
     */
    private lateinit var dayDeductFragment1: DayDeductFragment
    private lateinit var dayDeductFragment2: DayDeductFragment
    private lateinit var dayDeductFragment3: DayDeductFragment

    //头部title
    private val titleList = ArrayList<CustomTabEntity>()
    //tab标题文字
    private val titleRes = arrayListOf("全部","团队","直营")
    //fragment
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Option list and current selection for tab 0; both are null until the first filter result for
     * that tab arrives.
     */
    private var dealSelect: ArrayList<FilterBean>? = null
    private var dealSource: ArrayList<FilterBean>? = null

    /**
     * Same pair for tab 1 (request code 1).
     */
    private var teamSelect: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null

    /**
     * Same pair for tab 2, which also receives any other request code that carries type "16".
     */
    private var terSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null



    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(cn.yc.onepro.R.string.title_month_deduct)
        mComTitle.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle.rightIv.setOnClickListener { this.filter() }

        dayDeductFragment1 = RouterUtils.getInstance().getDayDeductFragment("1",date)
        dayDeductFragment2 = RouterUtils.getInstance().getDayDeductFragment("2",date)
        dayDeductFragment3 = RouterUtils.getInstance().getDayDeductFragment("3",date)

        fragmentList.add(dayDeductFragment1)
        fragmentList.add(dayDeductFragment2)
        fragmentList.add(dayDeductFragment3)

        // Together with the page listener below, this keeps tab and page in step, so
        // xTabLayout.currentTab always names the visible page that filter() relies on.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        for (s in titleRes) {
            titleList.add(TabEntity(s))
        }
        // Tab order follows titleRes, so tab index i matches fragmentList[i].
        xTabLayout.setTabData(titleList)

        // With this behavior, only the visible fragment reaches the resumed state; the other pages
        // stay started.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
        viewPager.adapter = adapter
        // Maps the 1-based type to a 0-based page. For example, "2" opens page 1 (团队). A null or
        // non-numeric type leaves the pager on page 0.
        type?.toIntOrNull()?.let { viewPager.currentItem = it - 1 }
    }

    override fun initInject() {

    }

    /**
     * Passes the tab's saved option and selection lists, so the filter screen reopens with the
     * previous choices. The fifth argument (0, 1 or 2) becomes the request code that
     * onActivityResult switches on, and "16" is the tag it checks.
     */
    fun filter() {
        when (xTabLayout.currentTab) {

            0 -> RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "16", 0)

            1 -> RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "16", 1)

            else -> RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "16", 2)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled, have no data, or are not tagged "16" are ignored, so no
        // tab's lists change.
        if (resultCode == Activity.RESULT_OK && data != null &&
                "16" == data.getStringExtra("type")) {
            when (requestCode) {

                0 -> {
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // An empty string is sent when the selection fails the list check. Otherwise
                    // FilterUtils builds the string from the selected beans.
                    val filter = if (Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""
                    dayDeductFragment1.setRefreshData(filter)
                }

                1 -> {
                    teamSource = data.getParcelableArrayListExtra("data")
                    teamSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(teamSelect)) FilterUtils.getFilter(teamSelect!!) else ""
                    dayDeductFragment2.setRefreshData(filter)
                }

                else  -> {
                    terSource = data.getParcelableArrayListExtra("data")
                    terSelect = data.getParcelableArrayListExtra("selectData")
                    val filter = if (Utils.checkListNotNull(terSelect)) FilterUtils.getFilter(terSelect!!) else ""
                    dayDeductFragment3.setRefreshData(filter)
                }

            }
        }
    }

}
