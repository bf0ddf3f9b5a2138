/*
 * Shows trade results on two pages, one by day and one by month, in a ViewPager kept in step with
 * a tab bar. The title bar's right text opens a year-and-month picker, and the chosen date is sent
 * to whichever page is showing. initViews fetches both fragments through RouterUtils, wires the
 * tab and page listeners, then hands the fragment list and titles to the adapter. The picker
 * callback reads xTabLayout.currentTab to route the date and uses the lateinit fragment fields
 * that initViews assigns, so it must not run before initViews.
 */
package cn.yc.onepro.module.homeDeal.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.homeDeal.fragment.ResultsFragment
import cn.yc.onepro.module.homeDeal.fragment.ResultsMonthFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.utils.DateUtils
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.Calendar
import java.util.Date

@Route(path = "/sun4/main/results")
class ResultsDetailActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    /**
     * A new picker is built on each showTimer call; the reference is kept so the select callback
     * can dismiss it.
     */
    var pvCustomTime: TimePickerView? = null
    /**
     * Tab titles, whose order must match fragmentList: index 0 is the day page and index 1 the
     * month page, for both the tabs and the pages.
     */
    private val titleRes: ArrayList<String> = arrayListOf("日交易详情", "月交易详情")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = java.util.ArrayList<Fragment>()
    private lateinit var resultsFragment: ResultsFragment
    private lateinit var resultsMonthFragment: ResultsMonthFragment

    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.results_detail_activity
    }

    /**
     * Builds and shows a picker limited to dates from 1990 up to today, with today preselected.
     */
    private fun showTimer() {
        val selectedDate = Calendar.getInstance()
        val day: Int = selectedDate[Calendar.DAY_OF_MONTH]
        selectedDate.set(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH], day) //默认当前时间

        val startDate = Calendar.getInstance()
        startDate.set(1990, 1, 1)

        val endDate = Calendar.getInstance()
        // The upper bound is today's date, so no month after the current one can be picked.
        endDate.set(endDate[Calendar.YEAR], endDate[Calendar.MONTH], day)

        val builder=TimePickerBuilder(mContext, object :  OnTimeSelectListener, OnTimeSelectChangeListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The chosen date is formatted with FORMAT_TWO and goes to the page whose tab is
                // current: tab 0 gets the day fragment, and any other index gets the month
                // fragment.
                var text = DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                if(xTabLayout.currentTab==0){
                    resultsFragment.setTime(text)
                }else{
                    resultsMonthFragment.setTime(text)
                }
                Utils.dismiss(pvCustomTime)
            }

            override fun onTimeSelectChanged(date: Date?) {}
        })
            .setDate(selectedDate)
        val builder1=builder.setTitleBgColor(mContext.resources.getColor(cn.yc.onepro.R.color.white))
        pvCustomTime=builder1
            .setCancelColor(mContext.resources.getColor(cn.yc.onepro.R.color.color_787878))
            .setRangDate(startDate, endDate)
            .setContentTextSize(18)
            .setOutSideCancelable(false)
            .setSubmitText("确定")
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "", "", "", "")
            .setLineSpacingMultiplier(2.3f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setDividerColor(-0x424243)
            .build()
        pvCustomTime?.show()
    }

    override fun initViews() {
        super.initViews()
        // mComTitle comes from the base class and is forced non-null here; each click builds and
        // opens a fresh picker.
        mComTitle!!.rightTv.setOnClickListener { showTimer() }
        resultsFragment = RouterUtils.getInstance().resultsFragment
        resultsMonthFragment = RouterUtils.getInstance().resultsMonthFragment
        fragmentList.add(resultsFragment)
        fragmentList.add(resultsMonthFragment)
        // Tab taps move the pager and page swipes move the tab, so the two always show the same
        // index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {}
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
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
        for (title in titleRes) {
            titleList.add(TabEntity(title))
        }
        // Titles go into the tab bar before the adapter is attached; both rely on titleRes and
        // fragmentList holding two entries in the same order.
        xTabLayout.setTabData(titleList)
        val adapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, 1, fragmentList, titleRes)
        viewPager.adapter = adapter
    }

}
