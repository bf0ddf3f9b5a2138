/*
 * Shows monthly deductions in three tabs, each a MonthDeductFragment built with type "1", "2" or
 * "3" and the routed date. The tab strip and the ViewPager keep each other on the same index
 * through two listeners. The filter icon opens a filter screen for the current tab, using the tab
 * index as the request code. onActivityResult uses that code to store the returned source and
 * selection lists and to send a filter string to the matching fragment. Because each tab keeps its
 * own lists, reopening the filter passes back that tab's last choice.
 */
package cn.yc.onepro.module.homeDeal.activity

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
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
import cn.yc.onepro.module.homeDeal.fragment.MonthDeductFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 抵扣管理
 **/

@Route(path = "/sun4/main/results/month/deduct")
class RsMonthDeduceActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * ARouter fills this from the "date" intent extra when inject runs in initViews. It must be
     * set before the fragments are created, because they receive it.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout
    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    /**
     * The order of these titles matches fragmentList and the request codes 0, 1 and 2 used by
     * filter.
     */
    private val titleRes = arrayListOf("全部", "团队", "直营")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()

    private lateinit var monthDeductFragment1: MonthDeductFragment
    private lateinit var monthDeductFragment2: MonthDeductFragment
    private lateinit var monthDeductFragment3: MonthDeductFragment

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_deal_detail_month_activity
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)

        mComTitle.setTitle(cn.yc.onepro.R.string.title_month_deduct)
        mComTitle.rightIv.setImageResource(cn.yc.onepro.R.drawable.ic_filter_pr)
        mComTitle.rightIv.setOnClickListener {
            filter()
        }

        monthDeductFragment1 = RouterUtils.getInstance().getMonthDeductFragment("1", date)
        monthDeductFragment2 = RouterUtils.getInstance().getMonthDeductFragment("2", date)
        monthDeductFragment3 = RouterUtils.getInstance().getMonthDeductFragment("3", date)
        fragmentList.add(monthDeductFragment1)
        fragmentList.add(monthDeductFragment2)
        fragmentList.add(monthDeductFragment3)

        // Tab clicks move the pager and page swipes move the tab, so the two views never disagree
        // on the selected index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(i: Int) {
                xTabLayout.setCurrentTab(i)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })

        for (s in titleRes) {
            titleList.add(TabEntity(s))
        }

        xTabLayout.setTabData(titleList)

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
        // pages stay at a lower lifecycle state.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
        viewPager.adapter = adapter
    }

    /**
     * Each pair holds the last source list and selection returned for one tab. Both are null until
     * the filter screen first returns for that tab.
     */
    private var dealSelect: ArrayList<FilterBean>? = null
    private var dealSource: ArrayList<FilterBean>? = null

    private var teamSelect: ArrayList<FilterBean>? = null
    private var teamSource: ArrayList<FilterBean>? = null

    private var terSelect: ArrayList<FilterBean>? = null
    private var terSource: ArrayList<FilterBean>? = null

    /**
     * currentTab chooses which stored lists go to the filter screen and also becomes the request
     * code. "17" tags the result, and onActivityResult checks for it. Any index other than 0 or 1
     * goes to the third tab.
     */
    fun filter() {
        when (xTabLayout.currentTab) {
            0 -> {
                RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "17", 0)
            }
            1 -> {
                RouterUtils.getInstance().launchFilter(mContext, teamSource, teamSelect, "17", 1)
            }
            else -> {
                RouterUtils.getInstance().launchFilter(mContext, terSource, terSelect, "17", 2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result carrying data of type "17" is handled. Anything else leaves the stored
        // lists and the fragments unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val type = data.getStringExtra("type")
                if (type != "17") return
                when (requestCode) {
                    0 -> {
                        dealSource = data.getParcelableArrayListExtra("data")
                        dealSelect = data.getParcelableArrayListExtra("selectData")
                        // When checkListNotNull rejects the selection, the fragment refreshes with
                        // "". For example, clearing every choice on the first tab sends "" to
                        // monthDeductFragment1.
                        var filter = ""
                        if (Utils.checkListNotNull(dealSelect)) {
                            filter = FilterUtils.getFilter(dealSelect!!)
                        }
                        monthDeductFragment1.setRefreshData(filter)
                    }
                    1 -> {
                        teamSource = data.getParcelableArrayListExtra("data")
                        teamSelect = data.getParcelableArrayListExtra("selectData")
                        var filter = ""
                        if (Utils.checkListNotNull(teamSelect)) {
                            filter = FilterUtils.getFilter(teamSelect!!)
                        }
                        monthDeductFragment2.setRefreshData(filter)
                    }
                    else -> {
                        terSource = data.getParcelableArrayListExtra("data")
                        terSelect = data.getParcelableArrayListExtra("selectData")
                        var filter = ""
                        if (Utils.checkListNotNull(terSelect)) {
                            filter = FilterUtils.getFilter(terSelect!!)
                        }
                        monthDeductFragment3.setRefreshData(filter)
                    }
                }
            }
        }
    }
}
