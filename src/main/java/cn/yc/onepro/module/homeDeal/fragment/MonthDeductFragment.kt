/*
 * Shows one month's deduction totals in a header above a list of per-day rows, and this screen is
 * opened through an ARouter path. initViews injects the route arguments, builds the header and
 * list once, then calls getData. getData sends the map built by request() to the presenter, which
 * answers through onRefreshSuccess, onLoadSuccess or onLoadFail. The month picker and
 * setRefreshData change the shared date and brandId, then fetch again. Tapping a day row opens the
 * day screen with that row's date and the same type.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.DayDeduction
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.module.homeDeal.adapter.RsMonthDeductAdapter
import cn.yc.onepro.module.homeDeal.mvp.MonthDeductContacts
import cn.yc.onepro.module.homeDeal.mvp.MonthDeductPresenter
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

@Route(path = "/sun4/main/fr/results/month/deduct")
class MonthDeductFragment : SunBaseRecycleFragment<MonthDeductPresenter, RsMonthDeductAdapter,
        RsMonthDetailBean.DayList>(), MonthDeductContacts.IView {

    /**
     * The route injector overwrites this default with the "type" argument, which becomes null when
     * the argument is absent.
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = "1"

    @Autowired(name = "date")
    @JvmField
    var date: String? = null

    /**
     * Sent as brand_id; it stays "-1" until setRefreshData supplies a brand.
     */
    var brandId: String? = "-1"

    lateinit var rsDateTv: TextView
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var rsRightTv: TextView
    lateinit var calendarIv: ImageView
    /**
     * The same map is reused by every request(), so a date written by an earlier call stays even
     * if date later becomes empty.
     */
    var params = HashMap<String, String>()
    //时间选择器
    var pvCustomTime: TimePickerView? = null

    protected override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This must run before getData so that request() sees the routed type and date.
        ARouter.getInstance().inject(this)
        hideTitle()
        val view = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDealNumTv = view.findViewById(R.id.rsDealNumTv)
        rsDateTv = view.findViewById(R.id.rsDateTv)
        rsRightTv = view.findViewById(R.id.rsRightTv)
        rsMoneyTv = view.findViewById(R.id.rsMoneyTv)
        calendarIv = view.findViewById(R.id.calendarIv)
        calendarIv.setOnClickListener { this.showTimer() }
        rsRightTv.text = mContext.getString(R.string.home_deduct_all_money)
        mRefreshLayout.setEnableLoadMore(false)
        // Adapter setup, header attachment and list margins happen only on the first pass; later
        // calls reuse the existing adapter.
        if (mAdapter == null) {
            mAdapter = RsMonthDeductAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mFlHeader.addView(view)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)
            // This cast assumes the RecyclerView's parent is a SmartRefreshLayout.
            val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            val dp = ScreenTools.dip2px(mContext, 20f)
            layoutParams.setMargins(dp, dp, dp, dp)
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = layoutParams
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchDayDeduct(bean.date, type)
        }
        showLoading()
        getData()
    }

    //时间选择器
    private fun showTimer() {
        val selectedDate = Calendar.getInstance()
        val dates = DateUtils.splitDate(date)
        // Calendar months start at zero, so a month part of 3 becomes index 2; the day is fixed at
        // 5 because only year and month are picked.
        if (Utils.checkListNotNull(dates) && dates.size >= 2) {
            selectedDate.set(Utils.isEmptySetInt(dates[0]).toInt(), Utils.isEmptySetInt(dates[1]).toInt() - 1, 5)
        } else {
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        }
        //开始日期
        val startDate = Calendar.getInstance()
        startDate.set(1990, 1, 1)
        //结束日期
        val endDate = Calendar.getInstance()
        // The picker range ends at the current year and month; the day value has no visible effect
        // because the day wheel is hidden.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        //时间选择后回调
        val listener = object : OnTimeSelectChangeListener, OnTimeSelectListener {
            override fun onTimeSelectChanged(date: Date?) {

            }
            override fun onTimeSelect(date: Date?, v: View?) {
                // The date is stored in FORMAT_TWO on the fragment, where request() reads it. A
                // fetch then starts, and the picker is closed.
                this@MonthDeductFragment.date = DateUtils.getTime(date, DateUtils.FORMAT_TWO)

                showDialog()
                getData()
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }
        }
        pvCustomTime = TimePickerBuilder(mContext, listener)//选择结果监听
                .setDate(selectedDate)
                .setTitleBgColor(mContext.resources.getColor(R.color.white))
                .setCancelColor(mContext.resources.getColor(R.color.color_787878))
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setContentTextSize(18)
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitText("确定")
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.3f)//设置两横线之间的间隔倍数
                .setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false)
                .setDividerColor(-0x424243)//设置分割线的颜色
                .build()
        pvCustomTime?.show()
    }

    fun setRefreshData(filter: String) {
        // The filter JSON is parsed as DayDeduction, and only the first brand entry is used. A
        // failed parse or an empty list passes null to isEmptySetIntTwo.
        brandId = Utils.isEmptySetIntTwo(JsonUtils.fromJson(filter, DayDeduction::class.java)?.brand?.firstOrNull())
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    protected override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * Writes into the shared params map and returns that same instance, both for refresh and for
     * load-more.
     */
    fun request(): HashMap<String, String> {

        if (!TextUtils.isEmpty(date)) {
            params["date"] = Utils.isEmptySetValue(date)
        }
        params["type"] = Utils.isEmptySetValue(type)
        // A string template turns a null brandId into the text "null".
        params["brand_id"] = "$brandId"
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<RsMonthDetailBean>?) {
        val dayTotal = entity?.data?.month
        // The header changes only when the response has a month block; the list is reset either
        // way.
        if (dayTotal != null) {
            rsDateTv.text = dayTotal.title
            rsDealNumTv.text = String.format(mContext.getString(R.string.home_month_deduct_num), Utils.isEmptySetInt(dayTotal.award_number))
            rsMoneyTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(dayTotal.award_money)
        }
        reSetData(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<RsMonthDetailBean>?) {
        reSetData(true, entity)
    }

    /**
     * Closes the dialog opened by the picker or filter path, then wraps day_list in a new response
     * so setData gets the row type.
     */
    private fun reSetData(isLoadMore: Boolean, entity: BaseResponse<RsMonthDetailBean>?) {
        dismissDialog()
        val list = BaseResponse<List<RsMonthDetailBean.DayList>>()
        list.data = entity?.data?.day_list
        setData(isLoadMore, false, list)
    }

    /**
     * Failures only notify the load-more error state; the header and list are left as they are.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

}
