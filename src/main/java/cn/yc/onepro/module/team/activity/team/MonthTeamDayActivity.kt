/*
 * Shows one user's monthly transaction totals as a horizontal bar strip in a header, above a list
 * that the base recycle activity manages. The bar strip comes from getMonthBar and the list comes
 * from request/loadMore. Both requests carry filter and user_id, and the list request also carries
 * the selected month's date. Tapping a bar changes date and reloads only the list. A result from
 * the filter screen rebuilds filter and reloads both. The bar reply then picks which month stays
 * selected and sets the month total shown in the header.
 */
package cn.yc.onepro.module.team.activity.team

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.team.adapter.commercial.MonthBarAdapter
import cn.yc.onepro.module.team.adapter.team.DayTeamAdapter
import cn.yc.onepro.module.team.mvp.team.DayTeamContacts
import cn.yc.onepro.module.team.mvp.team.DayTeamPresenter
import cn.yc.onepro.utils.comp.DoubleTeamTeamComparator

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import java.util.Collections

@Route(path = "/sun4/team/month/team/day")
class MonthTeamDayActivity : SunBaseRecycleActivity<DayTeamPresenter, DayTeamAdapter, MonthBarBean>(), DayTeamContacts.IView {
    /**
     * 筛选器内容
     */
    private var dealSource: ArrayList<FilterBean>? = null
    /**
     * Together with dealSource, holds what the filter screen last returned; both are handed back
     * to launchFilter so the filter screen opens with that state.
     */
    private var dealSelect: ArrayList<FilterBean>? = null
    private lateinit var monthRv: RecyclerView
    lateinit var monthTv: TextView
    /**
     * Empty until a bar is tapped or a bar reply arrives; request() adds the date key only once
     * this is non-empty.
     */
    var date = ""
    /**
     * Built from dealSelect by FilterUtils.getFilter after the filter screen returns, and reset to
     * empty when nothing is selected there.
     */
    var filter = ""
    /**
     * Reused by every request() call, so a date key, once added, stays in the map; later calls
     * only overwrite it, and only with a non-empty date.
     */
    var params = HashMap<String, String>()
    var barAdapter = MonthBarAdapter()
    /**
     * Filled from the "id" extra by ARouter.inject in initViews, and sent as user_id with both the
     * bar and list requests.
     */
    @JvmField
    @Autowired(name = "id")
    var userId: String? = null


    override fun initInject() {
        activityComponent.inject(this)

    }

    override fun initViews() {
        super.initViews()
        // Must run before getBar and getData at the end of this method, since both read userId.
        ARouter.getInstance().inject(this)
        mComTitle.setStatus(2)
        baseLine.visibility = View.GONE
        mComTitle.setTitle(R.string.title_month_deal)
        mComTitle.setRightIv(R.drawable.ic_filter_white)
        mComTitle.rightIv.setOnClickListener { filter() }
        mComTitle.setBaseBg(R.drawable.ic_orange_up)
        mComTitle.setHeigh(80)
        // Inflated without a parent and added to mFlHeader; it holds the bar strip and the
        // selected month's total.
        val header = View.inflate(mContext, R.layout.month_deal_header_layout, null)
        monthRv = header.findViewById(R.id.monthRv)
        monthTv = header.findViewById(R.id.monthTv)
        mAdapter = DayTeamAdapter()
        init(mAdapter)
        mFlHeader.addView(header)
        mRecyclerView.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Pull-up paging is turned off, so the list changes only through refresh requests.
        mRefreshLayout.setEnableLoadMore(false)
        monthRv.adapter = barAdapter
        monthRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        barAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The date is set before request() is built so the reloaded list uses the tapped
                // month.
                barAdapter.setSingle(position)
                val selectBean = barAdapter.data[position]
                date = selectBean.date
                mPresenter?.request(request())
                monthTv.text = Utils.setEmptyDouble2(selectBean.transaction_money.toString())
            }
        })
        // Bars and list are requested together, so on first open the list request goes out before
        // any bar reply and carries no date key.
        showLoading()
        getBar()
        getData()
    }


    override fun initImerBar() {
        ImmersionBar.with(mContext)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_transparent)
                .init()
    }

    /**
     * 顶部筛选按钮点击事件
     */
    fun filter() {
        RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "8")
    }

    /**
     * Uses its own local map, so no date is sent: it asks for 12 months in ascending order.
     */
    private fun getBar() {
        val params = HashMap<String, String>()
        params["filter"] = Utils.isEmptySetValue(filter)
        params["user_id"] = Utils.isEmptySetValue(userId)
        params["limit"] = "12"
        params["sort"] = "asc"
        mPresenter?.getMonthBar(params)
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params["date"] = Utils.isEmptySetValue(date)
        }
        params["filter"] = Utils.isEmptySetValue(filter)
        params["user_id"] = Utils.isEmptySetValue(userId)
        return params
    }

    override fun onSuccessBar(entiy: BaseResponse<List<MonthBarBean>>) {
        dismissDialog()
        val list = entiy.data
        // An empty reply only clears the strip, leaving date and the header total as they were.
        if (list.isNullOrEmpty()) {
            barAdapter.setNewData(ArrayList())
            return
        }
        // The bar matching the current date stays selected. Otherwise, because getBar asks for
        // sort "asc", the last entry is the newest month, and it becomes the default selection and
        // date.
        val matchIndex = list.indexOfFirst { it.date == date }
        // For example, with 12 months returned and none equal to date, index 11, the last and
        // newest month, is chosen.
        val selectIndex = if (matchIndex >= 0) matchIndex else list.size - 1
        val selectBean = list[selectIndex]
        selectBean.isSelected = true
        date = selectBean.date
        monthTv.text = Utils.setEmptyDouble2(selectBean.transaction_money.toString())
        //多布局图最大值
        val maxBean = Collections.max(list, DoubleTeamTeamComparator())
        val max = Utils.getSetDouble2(maxBean.transaction_money)
        barAdapter.setMax1(max)
        // The copy holds the same bean objects, so the isSelected flag set above shows in the
        // adapter.
        barAdapter.setNewData(ArrayList(entiy.data))
        // Brings the selected bar into view, since the horizontal list starts at position 0.
        monthRv.scrollToPosition(selectIndex)
    }

    override fun onFailBar(entity: BaseResponse<List<MonthBarBean>>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(RefreshData: BaseResponse<List<MonthBarBean>>?) {
        dismissDialog()
        setData(false, false, RefreshData)
    }

    override fun onLoadSuccess(loadData: BaseResponse<List<MonthBarBean>>?) {
        setData(true, false, loadData)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with request code 101 and non-null data are handled; other results
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    if (data != null) {
                        dealSource = data.getParcelableArrayListExtra("data")
                        dealSelect = data.getParcelableArrayListExtra("selectData")
                        // With no selected items the filter becomes empty, so both reloads go out
                        // with no filter applied.
                        filter = if (Utils.checkListNotNull(dealSelect)) {
                            FilterUtils.getFilter(dealSelect!!)
                        } else {
                            ""
                        }
                        // Both the bars and the day list use filter, so both are reloaded. A
                        // successful bar reply then keeps the current month selected when present.
                        showDialog()
                        getBar()
                        getData()
                    }
                }
            }
        }
    }


}
