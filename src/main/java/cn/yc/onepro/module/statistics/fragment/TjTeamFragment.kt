/*
 * Shows team statistics as a horizontal bar chart of per-date entries, plus a ViewPager holding
 * two child list fragments. initViews builds the tabs, pager and bar adapter after a 30 ms delay,
 * then calls getData, which sends the current filter to the presenter. onRefreshSuccess fills the
 * bars, selects the last one and passes it to setDealRv. setDealRv stores that entry's date and
 * counts, updates the summary text, and then calls setBottom, which pushes those values to both
 * child fragments. Tapping a bar follows the same path for the tapped entry, while onError ends
 * the refresh and forwards the message to both children.
 */
package cn.yc.onepro.module.statistics.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.FilterTeamBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.statistics.adapter.TeamBarAdapter
import cn.yc.onepro.module.statistics.fragment.child.TjTeamRvFragment
import cn.yc.onepro.module.statistics.mvp.FilterTeamHeaderContacts
import cn.yc.onepro.module.statistics.mvp.FilterTeamHeaderPresenter
import cn.yc.onepro.utils.comp.DoubleTeamComparator
import cn.yc.onepro.widget.header.YcRefreshHeader
import cn.yc.ruika.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.tj_team_fragment.*
import java.util.Collections

/** 统计->团队 */
@Route(path = "/sun4/statistics/fr/team")
class TjTeamFragment : SunBaseFragment<FilterTeamHeaderPresenter>(), FilterTeamHeaderContacts.IView {
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    /**
     * The tab text and the pager page titles both come from this list, so its order must match
     * fragmentList: the "1" fragment first, then the "2" fragment.
     */
    val titleRes = arrayListOf("团队新增", "我的新增")

    lateinit var tjBarAdapter: TeamBarAdapter
    var tjRvFragment: TjTeamRvFragment? = null
    var tjRvFragment1: TjTeamRvFragment? = null
    val fragmentList = arrayListOf<Fragment>()
    val titleList = arrayListOf<CustomTabEntity>()
    /**
     * The three values below belong to the selected bar. setBottom reads date with !!, so it only
     * works after setDealRv or a bar tap has set date.
     */
    private var date: String? = null
    private var count: String? = null
    private var countUser: String? = null
    private var filter: ArrayList<FilterBean>? = null
    var index = 0
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        // Everything below runs 30 ms later, including creating the child fragments, assigning the
        // bar adapter and the first request. Until then tjRvFragment and tjRvFragment1 are null,
        // which is why later calls use ?.
        refreshLayout.postDelayed({
            // The two children differ only by the argument "1" or "2" and are added in that order.
            tjRvFragment = RouterUtils.getInstance().getTjTeamRvFragment("1")
            tjRvFragment1 = RouterUtils.getInstance().getTjTeamRvFragment("2")
            fragmentList.add(tjRvFragment!!)
            fragmentList.add(tjRvFragment1!!)
            // This listener and the page listener below keep the tab strip and the pager in step
            // in both directions.
            xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }
            })
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    xTabLayout.currentTab = position
                }
            })
            titleRes.forEach {
                titleList.add(TabEntity(it))
            }
            xTabLayout.setTabData(titleRes.toTypedArray())
            val myPagerAdapter = SimpleFragmentPagerAdapter(childFragmentManager, 1, fragmentList, titleRes)
            viewPager.adapter = myPagerAdapter
            /** 柱形图 */
            tjBarAdapter = TeamBarAdapter()
            tjBarRv.adapter = tjBarAdapter
            tjBarRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            //item点击
            tjBarAdapter.setOnItemClickListener { _, _, position ->
                tjBarAdapter.setSingle(position)
                // Marks the tapped bar as the single selection, then reuses setDealRv so the
                // summary and both child lists follow the tapped date.
                val data = tjBarAdapter.data[position]
                setDealRv(data)
                date = data.date
                count = data.team_number
                countUser = data.my_number
            }
            getData()
            refreshLayout.setOnRefreshListener { getData() }
        }, 30)
    }

    /**
     * 重新设置refreshData
     */
    internal fun setBottom() {
        // Both children get the same date and filter string; the filter is "" when the list is
        // null or empty. The first child gets the team count, the second gets the user's own
        // count.
        tjRvFragment?.setRefreshData(
            date!!, if (Utils.checkListNotNull(filter)) FilterUtils.getFilter(filter!!) else "", Utils.isEmptySetValue
                (count)
        )
        tjRvFragment1?.setRefreshData(
            date!!,
            if (Utils.checkListNotNull(filter)) FilterUtils.getFilter(filter!!) else "",
            Utils.isEmptySetValue(countUser)
        )
    }

    override fun getLayoutId() = R.layout.tj_team_fragment

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        // When filter is null, let yields null and Utils.isEmptySetValue decides the value that is
        // sent.
        map["filter"] = Utils.isEmptySetValue(filter?.let { FilterUtils.getFilter(it) })
        mPresenter?.request(map)
    }

    /**
     * Replacing the filter only re-requests the bars. The children receive the new filter when the
     * response selects a bar and reaches setBottom.
     */
    fun setFilter(filter: ArrayList<FilterBean>) {
        this.filter = filter
        getData()
    }

    override fun onRefreshSuccess(entity: BaseResponse<FilterTeamBean>?) {
        refreshLayout.finishRefresh()
        val data = entity?.data
        // The bars are cleared first, so an empty response leaves the chart empty instead of
        // showing stale bars.
        tjBarAdapter.setList(null)
        // An empty data.list leaves the bars empty, since Collections.max and last() would throw
        // NoSuchElementException on it.
        val data1 = data?.list as ArrayList
        if (data1.isEmpty()) return
        // The scale is the largest count_number under DoubleTeamComparator. If that is 0 or below,
        // 100.0 is used instead, so for example all-zero counts give max = 100.0.
        tjBarAdapter.max = if (Utils.getSetDouble2(Collections.max(data1, DoubleTeamComparator()).count_number) <= 0) 100.0 else
            Utils.getSetDouble2(Collections.max(data1, DoubleTeamComparator()).count_number)
        // The last entry is selected by default and later drives setDealRv.
        val lastBar = data1.last()
        lastBar.isSelected = true
        tjBarAdapter.setNewData(data1)
        // Renders the total user count in 30dp dark text followed by " 人" in 12dp grey.
        tjDealMoneyTv.text = TextUtils.setTwoColors(
            Utils.isEmptySetInt(data.user_count_number),
            ScreenTools.dip2px(mContext, 30f), resources.getColor(R.color.color_212121),
            " 人", ScreenTools.dip2px(mContext, 12f), resources.getColor(R.color.color_787878)
        )
        setDealRv(lastBar)
    }

    /*** 设置交易数据*/
    internal fun setDealRv(data: FilterTeamBean.ListBean) {
        // These are stored before setBottom runs, because setBottom reads them.
        date = data.date
        count = data.team_number
        countUser = data.my_number
        tjDealMoneyDescTv.setText(R.string.tj_team_num)
        homeShareTv.text = Utils.isEmptySetValue(data.count_number)
        homePlatformTv.text = Utils.isEmptySetValue(data.team_number)
        myNewTv.text = Utils.isEmptySetValue(data.my_number)
        setBottom()
    }

    override fun onError(msg: String?, isToast: Boolean) {
        super.onError(msg, isToast)
        refreshLayout.finishRefresh()
        // Both children are told about the error so their lists can stop loading.
        tjRvFragment?.setError(msg)
        tjRvFragment1?.setError(msg)
    }

    /**
     * Unlike onError, this only ends the refresh animation and does not notify the child
     * fragments.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        refreshLayout.finishRefresh()

    }

}
