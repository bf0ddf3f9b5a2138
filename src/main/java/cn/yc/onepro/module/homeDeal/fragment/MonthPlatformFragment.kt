/*
 * Shows one month's platform award results as a header with the month title, award count and
 * money, above a list of day entries that does not page. initViews reads the route arguments,
 * builds the header and list once, then sends the first request. Each request is built from the
 * shared params map, filled from date, type and filter. The presenter answers through
 * onRefreshSuccess or onLoadSuccess, which pass day_list into the base class's setData. Picking a
 * month in the picker, or calling setRefreshData, changes that state and requests again.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.module.homeDeal.adapter.RsMonthPlatformAdapter
import cn.yc.onepro.module.homeDeal.mvp.MonthPlatformContacts
import cn.yc.onepro.module.homeDeal.mvp.MonthPlatformPresenter
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 本月开奖在平台详情
 */
@Route(path = "/sun4/main/fr/results/month/platform")
class MonthPlatformFragment
    : SunBaseRecycleFragment<MonthPlatformPresenter, RsMonthPlatformAdapter, RsMonthDetailBean.DayList>(), MonthPlatformContacts.IView {
    // Month string from the route, or from the picker in DateUtils.FORMAT_TWO; showTimer splits it
    // into year and month.
    @Autowired(name = "date")
    @JvmField
    var date: String? = null
    // Stays "1" unless the route supplies a value; it is sent with every request and passed on
    // when a row is clicked.
    @Autowired(name = "type")
    @JvmField
    var type: String? = "1"
    // One map is reused by every request and keys are never removed, so a date entry from an
    // earlier call stays in later requests.
    var params: HashMap<String, String> = HashMap<String, String>()
    // Set only through setRefreshData and sent as the filter parameter.
    var filter: String? = null
    lateinit var calendarIv: ImageView
    lateinit var rsDateTv: TextView
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var rsRightTv: TextView

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Route injection runs before getData at the end of this method, so the first request
        // carries the route's date and type.
        ARouter.getInstance().inject(this)
        hideTitle()
        var headerView = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDateTv = headerView.findViewById(R.id.rsDateTv)
        rsDealNumTv = headerView.findViewById(R.id.rsDealNumTv)
        rsMoneyTv = headerView.findViewById(R.id.rsMoneyTv)
        rsRightTv = headerView.findViewById(R.id.rsRightTv)
        calendarIv = headerView.findViewById(R.id.calendarIv)
        calendarIv.setOnClickListener {
            showTimer()
        }
        rsRightTv.text = mContext.getString(R.string.home_platform_all_money)
        // The whole list comes in one response, so paging is turned off.
        mRefreshLayout.setEnableLoadMore(false)
        // The adapter, layout manager and header are set up only while no adapter exists.
        if (mAdapter == null) {
            mAdapter = RsMonthPlatformAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mFlHeader.addView(headerView)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)
            var headerParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            // Gives the list a 20dp margin on every side inside the refresh layout.
            val padding = ScreenTools.dip2px(mContext, 20f)
            headerParams.setMargins(padding, padding, padding, padding)
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = headerParams
        }
        // Opens the day view for the clicked row's date, keeping the current type.
        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = mAdapter.data[position]
            RouterUtils.getInstance().launchDayPlatform(entity.date, type)
        }
        showLoading()
        getData()
    }

    /**
     * 显示日期选择
     */
    private fun showTimer() {
        val instance = Calendar.getInstance()
        val split = DateUtils.splitDate(date)
        // Calendar months start at zero, so a month part of "4" becomes index 3; the day is fixed
        // at 5.
        if (Utils.checkListNotNull(split) && split!!.size >= 2) {
            instance.set(Utils.isEmptySetInt(split?.get(0)).toInt(), Utils.isEmptySetInt(split?.get(1)).toInt() - 1, 5)
        } else {
            // With no usable date, the picker opens on today.
            instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DATE))
        }

        val startDate = Calendar.getInstance()
        // Calendar reads month index 1 as the second month of the year.
        startDate.set(1990, 1, 1)

        val endDate = Calendar.getInstance()
        // The range ends in the current year and month, with the day of month taken from the
        // picker's starting date.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), instance.get(Calendar.DATE))

        // One object serves both listener roles; only a confirmed choice has any effect.
        val listener = object : OnTimeSelectListener, OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date?) {
            }

            override fun onTimeSelect(date: Date?, v: View?) {
                // Stores the chosen month, reloads with a dialog showing, then closes the picker.
                this@MonthPlatformFragment.date = DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                showDialog()
                getData()
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }
        }

        // The type array turns on only the year and month columns.
        pvCustomTime = TimePickerBuilder(mContext, listener).setDate(instance)
                .setTitleBgColor(mContext.resources.getColor(R.color.white)).setCancelColor(mContext.resources.getColor(R.color.color_787878))
                .setRangDate(startDate, endDate).setContentTextSize(18).setOutSideCancelable(false).setSubmitText("确定").setType(booleanArrayOf(true, true, false, false, false, false))
                .setLabel("年", "月", "日", "", "", "").setLineSpacingMultiplier(2.3f).setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false).setDividerColor(-0x424243).build()
        pvCustomTime?.show()
    }

    // Held as a field so onTimeSelect can dismiss the picker it built.
    var pvCustomTime: TimePickerView? = null

    // Lets other code set a filter and reload right away.
    fun setRefreshData(filter: String) {
        this.filter = filter
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    // Both getData and getLoadMore send this map, so each request carries the latest date, type
    // and filter.
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params["date"] = Utils.isEmptySetValue(date)
        }
        params["type"] = Utils.isEmptySetValue(type)
        params["filter"] = Utils.isEmptySetValue(filter)
        return params
    }

    // Only a refresh updates the header; a null month leaves its old text in place.
    override fun onRefreshSuccess(entity: BaseResponse<RsMonthDetailBean>?) {
        entity?.data?.month?.let {
            rsDateTv.text = it.title
            rsDealNumTv.text = String.format(mContext.getString(R.string.home_month_award_num), Utils.isEmptySetInt(it.award_number))
            rsMoneyTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(it.award_money)
        }
        reSetData(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<RsMonthDetailBean>?) {
        reSetData(true, entity)
    }

    // Wraps day_list in a new response so the base list code can take it; if entity is null,
    // setData gets null data.
    private fun reSetData(isLoadMore: Boolean, entity: BaseResponse<RsMonthDetailBean>?) {
        dismissDialog()
        var baseResponse = BaseResponse<MutableList<RsMonthDetailBean.DayList>>()
        baseResponse.data = entity?.data?.day_list
        this.setData(isLoadMore, false, baseResponse)
    }

    // Every failure from the presenter goes through the load-more error path, including a failed
    // refresh.
    override fun onLoadFail(enity: BaseResponse<*>?) {
        this.loadMoreError()
    }
}
