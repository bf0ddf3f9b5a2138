/*
 * Shows one month's deal totals in a header above a list of per-day rows, with data fetched
 * through the presenter. initViews first injects the routed date and type, then builds the header
 * and list once, then asks for data. Opening the page, picking a year and month, or calling
 * setRefreshData all go through getData, which sends the params map that request() rebuilds.
 * onRefreshSuccess fills the header totals and replaces the rows, and onLoadSuccess appends rows.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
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
import cn.yc.onepro.module.homeDeal.adapter.RsMonthDetailAdapter
import cn.yc.onepro.module.homeDeal.mvp.MonthDealContacts
import cn.yc.onepro.module.homeDeal.mvp.MonthDealPresenter
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField

/**
 * ARouter finds this fragment by this path and supplies the date and type arguments.
 */
@Route(path = "/sun4/main/fr/results/month/detail")
class MonthDealFragment : SunBaseRecycleFragment<MonthDealPresenter?, RsMonthDetailAdapter, RsMonthDetailBean.DayList>(), MonthDealContacts.IView {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * The same map is sent with every request. request() rewrites all four keys each time, so no
     * stale value is left in it.
     */
    var params:HashMap<String,String> = HashMap();
    lateinit var rsDateTv: TextView
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var calendarIv: ImageView

    /**
     * Starts as the routed value. After the user picks a month it holds that month, formatted with
     * DateUtils.FORMAT_TWO.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null

    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    /**
     * Null until setRefreshData is called.
     */
    var filter: String? = null //筛选条件
    override fun initViews() {
        super.initViews()

        // This must run before getData below, or the first request would go out without date and
        // type.
        ARouter.getInstance().inject(this)
        hideTitle()

        //头部
        val headerView = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDateTv = headerView.findViewById(R.id.rsDateTv)
        rsDealNumTv = headerView.findViewById(R.id.rsDealNumTv)
        rsMoneyTv = headerView.findViewById(R.id.rsMoneyTv)
        calendarIv = headerView.findViewById(R.id.calendarIv)
        // Tapping the calendar icon opens the year-month picker.
        calendarIv.setOnClickListener { v -> showTimer() }

        // Pull-up loading is switched off, so the list is only filled by refreshes.
        mRefreshLayout.setEnableLoadMore(false)
        // The adapter, header and list styling are set up only when no adapter exists yet.
        if (null == mAdapter) {
            mAdapter = RsMonthDetailAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mFlHeader.addView(headerView)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            // The cast assumes the list's parent is a SmartRefreshLayout. The list gets a 20dp
            // margin on every side.
            val llLayoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            val margin = ScreenTools.dip2px(mContext, 20f)
            llLayoutParams.setMargins(margin, margin, margin, margin)
            mRecyclerView.layoutParams = llLayoutParams
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)
        }
        //条目点击进入当日明细
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dayList = mAdapter.data[position]
            // Opens the day detail page for the date of the tapped row.
            RouterUtils.getInstance().launchDayDeal(dayList.date)
        }
        showLoading()
        getData()
    }

    /**
     * Called from outside with a new filter. It shows a dialog rather than the full loading view,
     * then reloads.
     */
    fun setRefreshData(filter: String) {
        this.filter = filter
        showDialog()
        getData()
    }

    private fun showTimer() {
        //默认选中的日期
        val selectedDate = Calendar.getInstance()
        // The first part is read as the year and the second as the month. One is subtracted from
        // the month because Calendar months start at zero, so "5" becomes 4, which is May. The day
        // is fixed at 5, which exists in every month.
        val dateStrs = DateUtils.splitDate(date)
        if (Utils.checkListNotNull(dateStrs)) {
            if (dateStrs.size >= 2) {
                selectedDate.set(Integer.parseInt(Utils.isEmptySetInt(dateStrs[0])), Integer.parseInt(Utils.isEmptySetInt(dateStrs[1])) - 1, 5)
            } else {
                // With fewer than two parts, the picker defaults to today.
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            }
        } else {
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        }
        //可选范围
        val startDate = Calendar.getInstance()
        // Calendar month 1 is February, so the earliest month that can be chosen is February 1990.
        startDate.set(1990, 1, 1)
        val endDate = Calendar.getInstance()
        // The range ends at the current year and month, using the day taken from selectedDate.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        //时间选择器
        pvCustomTime = TimePickerBuilder(mContext, object : OnTimeSelectChangeListener, OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // The Date parameter hides the field of the same name, so the field is reached
                // through this@MonthDealFragment.
                this@MonthDealFragment.date = DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                showDialog()
                getData()
                // The picker is closed after the new request has been sent.
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }

            override fun onTimeSelectChanged(date: Date?) {}
        }).setDate(selectedDate)
                .setTitleBgColor(mContext.resources.getColor(R.color.white))
                .setCancelColor(mContext.resources.getColor(R.color.color_787878))
                .setRangDate(startDate, endDate)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setSubmitText("确定")
                .setType(booleanArrayOf(true, true, false, false, false, false))// 只显示年月
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.3f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间的label
                .setDividerColor(-0x424243)
                .build()
        pvCustomTime?.show()

    }

    /**
     * Kept as a field so that onTimeSelect can dismiss the picker it belongs to.
     */
    var pvCustomTime: TimePickerView? = null

    override fun getData() {
        super.getData()
        // If there is no presenter, no request is sent.
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    fun request(): HashMap<String, String> {
        // The "form" value is always "1".
        params["date"] = Utils.isEmptySetValue(date)
        params["type"] = Utils.isEmptySetValue(type)
        params["form"] = 1.toString()
        params["filter"] = Utils.isEmptySetValue(filter)
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<RsMonthDetailBean>?) {
        // The header changes only when a month block comes back. Otherwise it keeps its earlier
        // text.
        if (null != entity?.data?.month) {
            rsDateTv.text = entity?.data?.month?.title
            rsDealNumTv.text = String.format(mContext?.getString(R.string.home_rs_deal_num)!!, Utils.isEmptySetInt(entity?.data?.month?.transaction_number))
            rsMoneyTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(entity?.data?.month?.transaction_money)
        }
        //赋值
        reSetData(false, entity)
    }

    /**
     * isLoadMore is true, so these rows are appended to the list.
     */
    override fun onLoadSuccess(entity: BaseResponse<RsMonthDetailBean>?) {
        reSetData(true, entity)
    }

    /**
     * Puts day_list into a new BaseResponse so the base setData can use it, and closes the dialog
     * opened by the picker or by setRefreshData.
     */
    private fun reSetData(isLoadMore: Boolean, entity: BaseResponse<RsMonthDetailBean>?) {
        dismissDialog()
        val response = BaseResponse<List<RsMonthDetailBean.DayList>>()
        response.data = entity?.data?.day_list
        setData(isLoadMore, false, response)
    }

    /**
     * A failure only signals a load-more error to the base class.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }
}
