/*
 * Shows one day's deals in a pull-to-refresh list, with a header card holding that day's title,
 * total and profit. The date and type arrive as routing arguments. A calendar icon opens a
 * year-month-day picker, and the picked day replaces the date and reloads. Every first load,
 * reload or load-more builds its query through request(), which writes into one shared params map.
 * The presenter replies through onRefreshSuccess or onLoadSuccess, and both rewrap the returned
 * list so the base class setData can fill the adapter.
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
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.bean.RsDayDetailBean
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.module.homeDeal.adapter.RsDayDealAdapter
import cn.yc.onepro.module.homeDeal.mvp.DayDealOrProfitContacts
import cn.yc.onepro.module.homeDeal.mvp.DayDealPresenter
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmField

/**
 * 日 盈利
 */
@Route(path = "/sun4/main/fr/results/day/profit")
class DayProfitFragment : SunBaseRecycleFragment<DayDealPresenter, RsDayDealAdapter, RsMonthDetailBean.DayList>(), DayDealOrProfitContacts.IView {

    /**
     * Rebuilt on every calendar click and kept in this field so onTimeSelect can dismiss it after
     * a day is chosen.
     */
    var pvCustomTime: TimePickerView? = null

    /**
     * Set only by setRefreshData, so it is null until a filter is applied, and isEmptySetValue
     * then decides what is sent.
     */
    var filter: String? = null

    /**
     * Filled by ARouter.inject in initViews and later overwritten by the picker's formatted
     * selection.
     */
    @Autowired(name = "date") @JvmField var date: String? = null
    @Autowired(name = "type") @JvmField var type: String? = null
    /**
     * One map is reused across requests, so a key that is written stays in it until it is
     * overwritten.
     */
    var params = HashMap<String, String>()

    lateinit var rsDateTv: TextView
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var rsRightTv: TextView
    lateinit var calendarIv: ImageView

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData below, so that date and type are present in the first request.
        ARouter.getInstance().inject(this)
        hideTitle()
        val headerView = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDateTv = headerView.findViewById(R.id.rsDateTv)
        rsDealNumTv = headerView.findViewById(R.id.rsDealNumTv)
        rsMoneyTv = headerView.findViewById(R.id.rsMoneyTv)
        rsRightTv = headerView.findViewById(R.id.rsRightTv)
        calendarIv = headerView.findViewById(R.id.calendarIv)
        calendarIv.setOnClickListener { showTimer() }
        rsRightTv.text = mContext.getString(R.string.home_deal_share)
        // The adapter, layout manager, header and margins are set up only when no adapter exists
        // yet.
        if (mAdapter == null) {
            mAdapter = RsDayDealAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

            mFlHeader.addView(headerView)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)
            // The cast assumes the recycler's parent is a SmartRefreshLayout; the 20dp margin
            // becomes 40px on a density-2 screen.
            var layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            val split = ScreenTools.dip2px(mContext, 20f)
            layoutParams.setMargins(split, split, split, split)
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = layoutParams
        }


        // getItem can return null, so the id handed to the router is nullable.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val mList = mAdapter.getItem(position)
            RouterUtils.getInstance().launchDealDetail(mList?.id, 2)
        }
        showLoading()
        getData()
    }


    //日期选择
    private fun showTimer() {
        // 时间选择器
        val selectedDate = Calendar.getInstance()
        //系统当前时间
        val splitDate = DateUtils.splitDate(date)
        // The first three parts are read as year, month and day; the month is 1-based in the text,
        // so a month part of 3 becomes Calendar month 2, which is March.
        if (Utils.checkListNotNull(splitDate) && splitDate.size >= 3) {
            selectedDate.set(Utils.isEmptySetInt(splitDate[0]).toInt(), Utils.isEmptySetInt(splitDate[1]).toInt() - 1, Utils.isEmptySetInt(splitDate[2]).toInt());
        } else {
            // With no usable date, the picker opens on today; this set only restates the current
            // fields.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        }

        val startDate = Calendar.getInstance()
        // Calendar months start at 0, so month index 1 is February and the earliest selectable day
        // is February 1.
        startDate.set(1990, 1, 1)

        val endDate = Calendar.getInstance()
        val endYear = endDate.get(Calendar.YEAR)  //获取年
        val endMonth = endDate.get(Calendar.MONTH) //获取月份，0表示1月份
        val endDay = endDate.get(Calendar.DAY_OF_MONTH)  //获取当前天数

        // The upper bound is today, so future days cannot be picked.
        endDate.set(endYear, endMonth, endDay)
        //时间选择器

        pvCustomTime = TimePickerBuilder(mContext, object : OnTimeSelectListener, OnTimeSelectChangeListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // A qualified this is needed because the callback parameter named date shadows the
                // fragment field.
                this@DayProfitFragment.date = DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                showDialog()
                getData()
                // The picker closes only after the new request has been issued.
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }

            override fun onTimeSelectChanged(date: Date?) {

            }
        }).setDate(selectedDate).setTitleBgColor(mContext.resources.getColor(R.color.white))
                .setCancelColor(mContext.resources.getColor(R.color.color_787878))
                .setRangDate(startDate, endDate)  //设置可选年份范围
                .setContentTextSize(18)
                .setOutSideCancelable(false) // 设置点击外部是否可以关闭
                .setSubmitText("确定") //设置确定按钮的文字
                .setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.3f) // 设置每行间隔高度(距离 = 间隔 * 字体高度)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) // 是否只显示中间的label, 设置false则每项item全部都带有label
                .setDividerColor(-0x424243).build()
        pvCustomTime?.show()
    }

    /**
     * 筛选后 刷新
     */
    fun setRefreshData(filter: String) {
        // Kept in the field so that later load-more pages use the same filter.
        this.filter = filter
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        // If the presenter is null, no request is sent.
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        // Load-more sends the same params map, so its date, type and filter match the last
        // refresh.
        mPresenter?.loadMore(request())
    }

    fun request(): HashMap<String, String> {
        // Because an empty date skips this write, a "day" value from an earlier request stays in
        // the map.
        if (!TextUtils.isEmpty(date)) {
            params["day"] = Utils.isEmptySetValue(date)
        }

        params["type"] = Utils.isEmptySetValue(type)
        params["form"] = "2"
        params["filter"] = Utils.isEmptySetValue(filter)
        return params
    }
    override fun onRefreshSuccess(entity: BaseResponse<RsDayDetailBean>?) {
        // The header changes only when day_info is present; otherwise the previous text stays.
        val dayInfo = entity?.data?.day_info
        dayInfo?.let {
            rsDateTv.text = it.title
            // transaction_money goes through isEmptySetInt before it is placed into the format
            // string.
            val deal = String.format(mContext.getString(R.string.home_rs_day_profit), Utils.isEmptySetInt(it.transaction_money))
            rsDealNumTv.text = deal
            rsMoneyTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(it.transaction_profit)
        }
        // The list is applied even when day_info is missing.
        reSetData(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<RsDayDetailBean>?) {
        reSetData(true, entity)
    }

    private fun reSetData(isLoad: Boolean, entity: BaseResponse<RsDayDetailBean>?) {
        // Closes the dialog that was opened by a date pick or a filter change.
        dismissDialog()
        // The adapter holds DayList items, so the nested list is moved into a new response of that
        // type for setData.
        val bean = BaseResponse<List<RsMonthDetailBean.DayList>>()
        bean.data = entity?.data?.list
        setData(isLoad, false, bean)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        // A failed load-more is only reported to the base class through loadMoreError.
        loadMoreError()
    }

    /**
     * The export and mail callbacks of the shared contract have no body in this fragment.
     */
    override fun onFailExport(entity: BaseResponse<Any>) {
    }

    override fun onFailMail(entity: BaseResponse<List<MailboxBean>>) {
    }

    override fun onSuccessExport(entity: BaseResponse<Any>) {
    }

    override fun onSuccessMail(entity: BaseResponse<List<MailboxBean>>) {
    }

}
