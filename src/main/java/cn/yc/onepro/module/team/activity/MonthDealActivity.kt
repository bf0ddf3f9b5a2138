/*
 * Shows monthly deal figures as a horizontal strip of month bars in a header above a paged
 * vertical list of deals. Bar data comes from getMonthBar, and list pages come from request and
 * loadMore, which all reuse one params map. Tapping a bar stores its date and reloads the list for
 * that month. A result from the filter screen replaces the filter, clears the date and reloads
 * both the bars and the list.
 */
package cn.yc.onepro.module.team.activity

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
import cn.yc.onepro.bean.MonthBean
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.team.adapter.commercial.MonthAdapter
import cn.yc.onepro.module.team.adapter.commercial.MonthMemBarAdapter
import cn.yc.onepro.module.team.mvp.MonthContacts
import cn.yc.onepro.module.team.mvp.MonthPresenter
import cn.yc.onepro.utils.comp.DoubleComparator

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar

import java.util.Collections

@Route(path = "/sun4/team/month")
class MonthDealActivity : SunBaseRecycleActivity<MonthPresenter, MonthAdapter, MonthBean>(), MonthContacts.IView {
    private lateinit var monthRv: RecyclerView
    var barAdapter = MonthMemBarAdapter()
    /**
     * Reused for every list request, so a date key, once written, stays until it is removed
     * explicitly.
     */
    var params = HashMap<String, String>()
    /**
     * While empty, request sends no date key at all.
     */
    var date = ""
    var filter = ""
    /**
     * Both lists go to the filter screen and are replaced from its result, so the screen reopens
     * with the previous choices.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null
    lateinit var monthTv: TextView

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initImerBar() {
        ImmersionBar.with(mContext).keyboardEnable(false).statusBarDarkFont(false)
            .navigationBarColor(R.color.color_transparent).init()
    }

    override fun initViews() {
        super.initViews()
        mComTitle.setStatus(2)
        baseLine.visibility = View.GONE
        mComTitle.setTitle(R.string.title_month_deal)
        mComTitle.setRightIv(R.drawable.ic_filter_white)
        mComTitle.rightIv.setOnClickListener { filter() }
        mComTitle.setBaseBg(R.drawable.ic_orange_up)
        mComTitle.setHeigh(80)
        val view = View.inflate(mContext, R.layout.month_deal_header_layout, null)
        monthRv = view.findViewById(R.id.monthRv)
        monthTv = view.findViewById(R.id.monthTv)
        mAdapter = MonthAdapter()
        init(mAdapter)
        mFlHeader.addView(view)
        mRecyclerView.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        monthRv.adapter = barAdapter
        monthRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Only the tapped bar is marked, then its date drives a fresh list request and its total
        // fills the header text.
        barAdapter.setOnItemClickListener { _, _, position ->
            barAdapter.setSingle(position)
            val bean = barAdapter.data[position]
            date = bean.date
            // Going through request means the current filter is sent along with the new date.
            mPresenter?.request(request())
            monthTv.text = Utils.setEmptyDouble2(bean.transaction.toString())
        }
        showLoading()
        // Both requests start together, so the first list request usually runs before onSuccessBar
        // has set date and carries only the filter.
        getBar()
        getData()
    }

    fun filter() {
        RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "9")
    }

    private fun getBar() {
        val map = HashMap<String, String>()
        map["filter"] = Utils.isEmptySetValue(filter)
        mPresenter?.getMonthBar(map)
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * For example, with date empty and filter "a" only filter is sent; after tapping a bar dated
     * D, both date=D and filter=a are sent.
     */
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params["date"] = Utils.isEmptySetValue(date)
        }
        params["filter"] = Utils.isEmptySetValue(filter)
        return params
    }

    override fun onSuccessBar(entity: BaseResponse<List<MonthBarBean>>) {
        dismissDialog()
        val list = entity.data
        // For a null or empty result the strip is cleared, while date and the header text keep
        // their previous values.
        if (list.isNullOrEmpty()) {
            barAdapter.setNewData(ArrayList(list.orEmpty()))
            return
        }
        // Collections.max throws on an empty list, which the early return above prevents.
        val bean = Collections.max(list, DoubleComparator())
        barAdapter.setMax1(Utils.getSetDouble2(bean.transaction))
        // The most recent month is preselected
        val bean1 = list[list.size - 1]
        // Set before setNewData so the adapter already sees the selection when it binds.
        bean1.isSelected = true
        date = bean1.date
        monthTv.text = Utils.setEmptyDouble2(bean1.transaction.toString())
        barAdapter.setNewData(ArrayList(entity.data))
        // Scrolls to the end so the preselected last bar is in view.
        monthRv.scrollToPosition(list.size - 1)
    }

    override fun onFailBar(entity: BaseResponse<List<MonthBarBean>>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MonthBean>>?) {
        dismissDialog()
        showCompleted()
        // The first flag is false here and true in onLoadSuccess, which separates a refresh from a
        // load-more page.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MonthBean>>?) {
        dismissDialog()
        setData(true, false, entity)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        dismissDialog()
        loadMoreError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    if (data == null) {
                        return
                    }
                    dealSource = data.getParcelableArrayListExtra("data")
                    dealSelect = data.getParcelableArrayListExtra("selectData")
                    // An empty or null selection leaves the filter empty.
                    filter = if (Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""
                    date = ""
                    // Both are cleared because request only writes date when it is non-empty, so a
                    // stale date would otherwise stay in params.
                    params.remove("date")
                    // Closed again by dismissDialog in the success and failure callbacks.
                    showDialog()
                    getBar()
                    getData()
                }
            }
        }
    }
}
