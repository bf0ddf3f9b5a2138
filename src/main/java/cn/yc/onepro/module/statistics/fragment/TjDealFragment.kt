/*
 * Shows transaction statistics for the current filter: one request returns a list of
 * FilterDealBean periods, which fill a horizontal bar list. The selected bar fills the header
 * totals and a pie chart with its legend, and its date, filter and amounts are pushed into two
 * child TjRvFragment pages (team and mine) inside a ViewPager. Setup runs in a delayed block in
 * initViews, which ends by calling getData. Results come back through onRefreshSuccess, onError or
 * onRefreshFail. The fields date, trans, transMy, transNum, transNumMy and filter are shared:
 * setDealRv writes them and setBottom reads them.
 */
package cn.yc.onepro.module.statistics.fragment

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.piechart.PieChartView
import cn.renneno.sbaselib.widget.tablayout.SegmentTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.FilterDealBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.statistics.adapter.TjBarAdapter
import cn.yc.onepro.module.statistics.adapter.TjPieNewAdapter
import cn.yc.onepro.module.statistics.fragment.child.TjRvFragment
import cn.yc.onepro.module.statistics.mvp.FilterDealHeaderContacts
import cn.yc.onepro.module.statistics.mvp.FilterDealHeaderPresenter
import cn.yc.onepro.utils.comp.DoubleDealComparator
import cn.yc.onepro.widget.MoneyTextView
import cn.yc.onepro.widget.header.YcRefreshHeader

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Collections
import java.util.HashMap

@Route(path = "/sun4/statistics/fr/tjDeal")
class TjDealFragment : SunBaseFragment<FilterDealHeaderPresenter>(), FilterDealHeaderContacts.IView {
    @BindView(R.id.pieChartView)
    lateinit var pieChartView: PieChartView

    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.tjDealRv)
    lateinit var tjDealRv: RecyclerView

    /**
     * Assigned only inside the delayed block in initViews, as is tjBarAdapter, so response
     * callbacks and bar clicks must not arrive before that block has run.
     */
    lateinit var tjPieAdapter: TjPieNewAdapter

    lateinit var tjBarAdapter: TjBarAdapter

    /**
     * The "1" fragment is page 0 (team) and the "2" fragment is page 1 (mine). fragmentList adds
     * them in that order, matching titleRes.
     */
    var tjRvFragment: TjRvFragment? = null
    var tjRvFragment1: TjRvFragment? = null

    /**
     * Null until setFilter is called; getData and setBottom both check for null before building
     * the filter string.
     */
    private var filter: ArrayList<FilterBean>? = null

    /**
     * Its order must match fragmentList and the literal tab array passed to setTabData, which is
     * written out separately and must change with it.
     */
    private val titleRes = arrayListOf("团队交易", "我的交易")
    private val fragmentList = ArrayList<Fragment>()

    private val titleList = ArrayList<CustomTabEntity>()

    private val pieItems = ArrayList<PieChartView.ItemType>()
    private val pieLegendItems = ArrayList<FilterDealBean.Doughnut>()
    private val barItems = ArrayList<FilterDealBean>()
    /**
     * Date of the selected bar. It stays null until the first non-empty response or a bar click,
     * and setBottom pushes nothing to the child pages while it is null.
     */
    var date: String? = null

    //团队交易
    private var trans: String? = null

    //我的交易
    private var transMy: String? = null

    //团队交易笔数
    private var transNum: String? = null

    //我的交易笔数
    private var transNumMy: String? = null

    var index = 0

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        // All view wiring runs on the refresh layout's queue 30 ms after initViews, so the child
        // fragments and adapters exist only from then on.
        refreshLayout.postDelayed({
            tjRvFragment = RouterUtils.getInstance().getTjRvFragment("1")
            tjRvFragment1 = RouterUtils.getInstance().getTjRvFragment("2")
            fragmentList.add(tjRvFragment!!)
            fragmentList.add(tjRvFragment1!!)
            // This tab listener and the page listener below keep the segment tabs and the
            // ViewPager on the same index. A page change also re-pushes the current data to the
            // children.
            requireView().findViewById<SegmentTabLayout>(R.id.isYesSg).setOnTabSelectListener(object :
                OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }

                override fun onTabReselect(position: Int) {

                }

            })
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<SegmentTabLayout>(R.id.isYesSg).currentTab = position
                    setBottom()
                }

            })
            for (title in titleRes) {
                titleList.add(TabEntity(title))
            }
            requireView().findViewById<SegmentTabLayout>(R.id.isYesSg).setTabData(
                arrayOf("团队交易", "我的交易"))
            // childFragmentManager makes both pages children of this fragment.
            val adapter = SimpleFragmentPagerAdapter(
                childFragmentManager, 1, fragmentList, titleRes
            )
            viewPager.adapter = adapter

            tjPieAdapter = TjPieNewAdapter()
            tjDealRv.adapter = tjPieAdapter
            // Three-column grid for the pie legend items.
            tjDealRv.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)

            tjBarAdapter = TjBarAdapter()
            requireView().findViewById<RecyclerView>(R.id.tjBarRv).adapter = tjBarAdapter
            requireView().findViewById<RecyclerView>(R.id.tjBarRv).layoutManager =
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            pieChartView.isShowLine(true)
            // A bar click marks that bar as the single selection, then refills the header and pie
            // through setDealRv, which also sets date. It then passes the new period to both child
            // pages.
            tjBarAdapter.setOnItemClickListener { _, _, position ->
                tjBarAdapter.setSingle(position)
                val bean = tjBarAdapter.data[position]
                setDealRv(bean)
                date = bean.date
                setBottom()
            }
            getData()
            // Pull-to-refresh repeats the request with the current filter.
            refreshLayout.setOnRefreshListener {
                getData()
            }
        }, 30)
    }

    /**
     * 底部
     */
    private fun setBottom() {
        // The team page gets the team amount and count, and the my-transactions page gets the
        // personal ones. The filter string is empty when the filter list is null or fails
        // checkListNotNull.
        if(date!=null)tjRvFragment?.setRefreshData(
            date!!,
            if (Utils.checkListNotNull(filter)) FilterUtils.getFilter(filter!!) else "",
            trans,
            transNum
        )
        if(date!=null)tjRvFragment1?.setRefreshData(
            date!!,
            if (Utils.checkListNotNull(filter)) FilterUtils.getFilter(filter!!) else "",
            transMy,
            transNumMy
        )
    }

    override fun getData() {
        super.getData()
        // The request carries a single "filter" entry, built from the current filter list, or from
        // null when none has been set.
        val map = HashMap<String, String>()
        map["filter"] = Utils.isEmptySetValue(if (filter != null)
            FilterUtils.getFilter(filter!!) else null)
        mPresenter?.request(map)
    }

    override fun getLayoutId(): Int {
        return R.layout.tj_deal_new_fragment
    }

    /**
     * 筛选条件
     */
    fun setFilter(filter: java.util.ArrayList<FilterBean>) {
        // Stores the filter and requests new data at once, then sets the pie container visibility
        // from the brand and payment choices. The pie visibility set by setDealRv when the
        // response arrives can later replace this.
        this.filter = filter
        var filterBean: FilterBean? = null
        getData()
        // If several entries have key "brand", the last one wins.
        filter.forEach {
            if (it.key == "brand")
                filterBean = it
        }
        val values: List<FilterBean.Value>? = filterBean?.value
        // A selected brand value with id "-1" hides the pie. Any other brand value starts the
        // payment scan, which always returns. So only the first brand value is fully checked, and
        // nothing changes when there is no brand entry or it has no values. Example: brand [{-1,
        // unselected}] with payment [{-1, selected}] makes the pie visible.
        values?.forEach {
            if (it.id == "-1")
                if (it.isSelected) {
                    requireView().findViewById<ConstraintLayout>(R.id.pieChartViewCl).visibility =
                        View.GONE
                    return
                }
            // the first "payment" entry with values decides the pie chart visibility
            filter.forEach { payment ->
                if (payment.key == "payment") {
                    val valuesPayment: List<FilterBean.Value>? = payment.value
                    if (valuesPayment != null && valuesPayment.isNotEmpty()) {
                        valuesPayment[0].let { first ->
                            if (first.id == "-1")
                                if (first.isSelected) {
                                    requireView().findViewById<ConstraintLayout>(R.id.pieChartViewCl).visibility =
                                        View.VISIBLE
                                    return
                                }
                        }
                        //其他
                        requireView().findViewById<ConstraintLayout>(R.id.pieChartViewCl).visibility =
                            View.GONE
                        return
                    }
                }
            }
        }

    }


    /**
     * Stops the refresh spinner before anything else, so the spinner ends even when the data is
     * null.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<FilterDealBean>>?) {
        refreshLayout.finishRefresh()
        val dotData = entity?.data
        if (dotData != null) {
            tjBarAdapter.setList(null)
            barItems.clear()
            // All bars scale against the largest rounded money_total. Example: totals 20.5, 80 and
            // 0 give max 80 for each bean. An all-zero or empty list uses 100 so the scale is
            // never zero.
            var max = if (dotData.isEmpty()) 0.0
                else Utils.getSetDouble2(Collections.max(dotData, DoubleDealComparator()).money_total)
            if(max==0.0)max = 100.0
            dotData.forEachIndexed { index, filterDealBean ->
                filterDealBean.max = max
                // The last period starts out selected, and its date becomes the current date.
                if (index == dotData.size - 1) {
                    filterDealBean.isSelected = true
                    date = filterDealBean.date
                }
                barItems.add(filterDealBean)
            }
            tjBarAdapter.setNewData(barItems)
        }
        //设置团队交易
        if (dotData != null && dotData.isNotEmpty()) {
            dotData[dotData.size - 1]?.let { setDealRv(it) }
        }
        //设置底部tab
        setBottom()
    }

    //设置团队交易
    private fun setDealRv(filterDealBean: FilterDealBean) {
        // These four values are what setBottom sends to the two child pages.
        date = filterDealBean.date
        this.trans = filterDealBean.team_money//团队交易
        this.transMy = filterDealBean.my_money//我的交易
        this.transNum = filterDealBean.team_number//团队交易笔数
        this.transNumMy = filterDealBean.my_number//我的交易笔数

        requireView().findViewById<MoneyTextView>(R.id.homeShareTv).text =
            Utils.isEmptySetDouble2(filterDealBean.team_money)
        requireView().findViewById<MoneyTextView>(R.id.homePlatformTv).text =
            Utils.isEmptySetDouble2(filterDealBean.my_money)
        requireView().findViewById<TextView>(R.id.tjDealMoneyDescTv).text =
            String.format(getString(R.string.tj_deal), Utils.isEmptySetValue(filterDealBean.index),
                Utils.isEmptySetValueInt(filterDealBean.number_total)
            )
        // Amount at 30dp in dark text, followed by the unit " 元" at 12dp in grey.
        requireView().findViewById<TextView>(R.id.tjDealMoneyTv).text =
            TextUtils.setTwoColors(
                Utils.isEmptySetDouble2(filterDealBean.money_total),
                ScreenTools.dip2px(mContext, 30F),
                resources.getColor(R.color.color_212121),
                " 元",
                ScreenTools.dip2px(mContext, 12F),
                resources.getColor(R.color.color_8c8c8c)
            )
        requireView().findViewById<MoneyTextView>(R.id.tjDealTypeTv).text =
            Utils.isEmptySetValue(filterDealBean.doughnut_name)
        //环形图
        val data = filterDealBean.doughnut
        requireView().findViewById<TextView>(R.id.allMoneyTv).text =
            String.format(getString(R.string.tj_deal_pie_all_value), Utils.isEmptySetValue(filterDealBean.money_total))
        // The pie and its legend are rebuilt from scratch each time, and the container is hidden
        // when the period has no doughnut entries.
        if (Utils.checkListNotNull(data)) {
            requireView().findViewById<ConstraintLayout>(R.id.pieChartViewCl).visibility =
                View.VISIBLE
            pieItems.clear()
            pieLegendItems.clear()
            tjPieAdapter.setList(null)
            data!!.forEachIndexed { index, doughnut ->
                doughnut.color = Utils.getColor(index)
                doughnut.total = Utils.getSetDouble2(filterDealBean.money_total)
                // Slices have empty labels; the legend grid shows the names.
                pieItems.add(PieChartView.ItemType("", doughnut.money, Utils.getColor(index)))
                pieLegendItems.add(doughnut)
            }
            pieChartView.setNewData(pieItems)
            tjPieAdapter.setNewData(pieLegendItems)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.pieChartViewCl).visibility =
                View.GONE
        }
    }

    /**
     * Stops the spinner and passes the message to both child pages. The header and bars keep their
     * previous content.
     */
    override fun onError(msg: String?, isToast: Boolean) {
        super.onError(msg, isToast)
        refreshLayout.finishRefresh()
        tjRvFragment?.setError(msg)
        tjRvFragment1?.setError(msg)
    }

    /**
     * Only stops the spinner. The child pages are not told, unlike in onError.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        refreshLayout.finishRefresh()
    }
}
