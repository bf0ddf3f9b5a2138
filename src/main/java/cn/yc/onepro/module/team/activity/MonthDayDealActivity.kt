/*
 * Shows a team's transaction figures by period, with a horizontal bar strip in a header above a
 * vertical list of detail rows. Startup asks the presenter for the bars and the list at once, so
 * the first list request carries no date. When the bars arrive, the last one is selected, and its
 * date and transaction are stored and shown. Tapping a bar or returning from the filter screen
 * rewrites the shared date and filter fields, which request() folds into the params map reused by
 * list requests.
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
import cn.yc.onepro.bean.MonthDayBean
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.team.adapter.commercial.MonthDayAdapter
import cn.yc.onepro.module.team.adapter.commercial.MonthMemBarAdapter
import cn.yc.onepro.module.team.mvp.MonthDayContacts
import cn.yc.onepro.module.team.mvp.MonthDayPresenter
import cn.yc.onepro.utils.comp.DoubleComparator

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * 团队交易月或日成交
 * */
@Route(path = "/sun4/team/month/day")
class MonthDayDealActivity : SunBaseRecycleActivity<MonthDayPresenter, MonthDayAdapter, MonthDayBean>(), MonthDayContacts.IView {

    /**
     * Filter options returned by the filter screen, passed back to it on the next launch so
     * earlier choices reappear.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null

    @JvmField
    @Autowired(name = "id") var id: String = ""

    lateinit var monthTv: TextView
    private lateinit var monthRv: RecyclerView
    var date: String = ""
    var filter: String = ""
    /**
     * One map is reused for every list request, so keys written earlier persist until removed.
     */
    var params: HashMap<String, String> = hashMapOf()

    override fun initInject() {
      activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setStatus(2)
        baseLine.visibility = View.GONE
        mComTitle.setTitle(R.string.title_month_deal)
        mComTitle.setRightIv(R.drawable.ic_filter_white)
        mComTitle.rightIv.setOnClickListener { filter() }
        mComTitle.setBaseBg(R.drawable.ic_orange_up)

        mComTitle.setHeigh(80)
        // The header holding the bar strip and the selected figure is inflated by hand and added
        // to mFlHeader after the list adapter is set up.
        val view = View.inflate(mContext, R.layout.month_deal_header_layout, null)
        monthRv = view.findViewById(R.id.monthRv)
        monthTv = view.findViewById(R.id.monthTv)
        mAdapter = MonthDayAdapter()
        mRefreshLayout.setEnableLoadMore(false)
        init(mAdapter)
        mFlHeader.addView(view)

        mRecyclerView.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        monthRv.adapter = barAdapter
        monthRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // A tap marks that bar alone as selected, scopes the list to its date and shows its
        // transaction above the strip.
        barAdapter.setOnItemClickListener { adapter, view, position ->
            barAdapter.setSingle(position)
            val bean = barAdapter.data[position]
            date = bean.date
            mPresenter?.request(request())
            monthTv.text = Utils.setEmptyDouble2(bean.transaction.toString())
        }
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

    fun filter() {
        RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "10")
    }

    /**
     * 获取条形图
     * */
    private fun getBar() {
        // Built fresh each time and never given a date, so the bars are scoped only by id and
        // filter.
        val map: HashMap<String, String> = hashMapOf()
        map["filter"] = Utils.isEmptySetValue(filter)
        map["id"] = Utils.isEmptySetValue(id)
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
     * Mutates and returns the shared map; an empty date is skipped rather than removed, so a date
     * from an earlier tap stays in params until onActivityResult removes it.
     */
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date)
        }
        params.put("id", Utils.isEmptySetValue(id))
        params.put("filter", Utils.isEmptySetValue(filter))
        return params
    }

    var barAdapter: MonthMemBarAdapter = MonthMemBarAdapter()

    override fun onSuccessBar(entity: BaseResponse<List<MonthBarBean>>) {
        dismissDialog()
        val data = entity.data
        // With no bars the strip is emptied and nothing is selected, leaving monthTv and date
        // unchanged.
        if (data.isEmpty()) {
            barAdapter.setNewData(ArrayList(data))
            return
        }
        val bean = data[data.size - 1]
        bean.isSelected = true
        date = bean.date
        monthTv.text = Utils.setEmptyDouble2(bean.transaction.toString())

        // Collections.max returns the bean that DoubleComparator ranks highest, and that bean's
        // transaction goes to the adapter through Utils.getSetDouble2.
        val bean1: MonthBarBean = Collections.max(data, DoubleComparator())
        barAdapter.setMax1(Utils.getSetDouble2(bean1.transaction))
        barAdapter.setNewData(ArrayList(entity.data))
        monthRv.scrollToPosition(data.size - 1)
    }

    override fun onFailBar(entity: BaseResponse<List<MonthBarBean>>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MonthDayBean>>?) {
        dismissDialog()
        showCompleted()
        // Refresh and load-more both go through setData and differ only in the first flag.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MonthDayBean>>?) {
        dismissDialog()
        setData(true, false, entity)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        dismissDialog()
        loadMoreError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 101 is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data != null) {
                dealSource = data.getParcelableArrayListExtra("data")
                dealSelect = data.getParcelableArrayListExtra("selectData")
                // A null or empty selection resets filter to an empty string.
                filter = if (Utils.checkListNotNull(dealSelect)) {
                    FilterUtils.getFilter(dealSelect!!)
                } else {
                    ""
                }
                // Clearing both the field and the map key drops the period scope, so the reload
                // covers all periods and the next onSuccessBar reselects the last bar.
                date = ""
                params.remove("date")
                showDialog()
                getBar()
                getData()
            }
        }
    }
}
