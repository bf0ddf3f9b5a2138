/*
 * Shows terminal activation statistics for each date. getData sends the current filter to the
 * presenter. onRefreshSuccess fills a horizontal bar list and selects the last entry. A selected
 * entry, whether picked by default or by a bar click, goes through setDealRv, which fills the
 * summary text and, via setBottom, refreshes two child list fragments that sit in a tabbed pager.
 * The fields date, count and myTeam hold the selected entry between these calls. All view setup,
 * adapters and the first request run in a block delayed by 30 ms, so tjBarAdapter is not
 * initialized before that block runs.
 */
package cn.yc.onepro.module.statistics.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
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
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.bean.FilterTerminalBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.statistics.adapter.TerminalBarAdapter
import cn.yc.onepro.module.statistics.fragment.child.TjTerminalRvFragment
import cn.yc.onepro.module.statistics.mvp.FilterTerminalHeaderContacts
import cn.yc.onepro.module.statistics.mvp.FilterTerminalHeaderPresenter
import cn.yc.onepro.utils.comp.DoubleTerComparator
import cn.yc.onepro.widget.header.YcRefreshHeader
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.tj_terminal_fragment.*
import java.util.Collections

@Route(path = "/sun4/statistics/fr/terminal")
class TjTerminalFragment : SunBaseFragment<FilterTerminalHeaderPresenter>(), FilterTerminalHeaderContacts.IView {
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var tjBarAdapter: TerminalBarAdapter
    /**
     * Both children come from the router with arguments "1" and "2". setBottom gives the first
     * child count and the second myTeam.
     */
    var tjRvFragment: TjTerminalRvFragment? = null
    var tjRvFragment1: TjTerminalRvFragment? = null

    /**
     * The tab titles must stay in the same order as fragmentList, since the tab position and the
     * pager position are used as the same index.
     */
    private val titleRes = arrayListOf("团队激活", "我的激活")
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<CustomTabEntity>()

    /**
     * These hold the selected bar entry's values. They are read by setBottom and overwritten on
     * every selection.
     */
    private var date: String? = null
    private var count: String? = null
    private var myTeam: String? = null
    var index = 0
    override fun getLayoutId(): Int =
            R.layout.tj_terminal_fragment

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * This stays null until setFilter is called; requests then send no filter.
     */
    private var filter: ArrayList<FilterBean>? = null


    override fun initViews() {
        super.initViews()
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        refreshLayout.postDelayed({
            tjRvFragment = RouterUtils.getInstance().getTjTerminalRvFragment("1")
            tjRvFragment1 = RouterUtils.getInstance().getTjTerminalRvFragment("2")
            fragmentList.add(tjRvFragment!!)
            fragmentList.add(tjRvFragment1!!)
            // The tab listener and the page listener set each other's current position, so a tab
            // tap and a swipe stay in step.
            xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    xTabLayout.currentTab = position
                    viewPager.currentItem = position

                }

                override fun onTabReselect(position: Int) {

                }
            })
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    xTabLayout.currentTab = position
                }
            })
            titleRes.forEach {
                titleList.add(TabEntity(it))
            }
            xTabLayout.setTabData(titleRes.toTypedArray())
            // With this behavior only the visible child fragment reaches the resumed state.
            val adapter = SimpleFragmentPagerAdapter(
                    childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
            viewPager.adapter = adapter
            tjBarAdapter = TerminalBarAdapter()
            tjBarRv.adapter = tjBarAdapter
            tjBarRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // setSingle marks the tapped bar as selected. setDealRv then shows its values and
            // pushes them to both children.
            tjBarAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
                tjBarAdapter.setSingle(i)
                val bean = tjBarAdapter.data[i]
                setDealRv(bean)
                date = bean.date
                count = bean.team_active
                myTeam = bean.my_active
            }
            getData()
            refreshLayout.setOnRefreshListener { getData() }
        }, 30)
    }

    /**
     * date!! throws if the selected entry has a null date. The filter string is empty when
     * Utils.checkListNotNull rejects the list. Both children get the same date and filter but
     * different counts.
     */
    internal fun setBottom() {
        tjRvFragment?.setRefreshData(
                date!!,
                if (Utils.checkListNotNull(filter))
                    FilterUtils.getFilter(filter!!) else "",
                Utils.isEmptySetValue(count))

        tjRvFragment1?.setRefreshData(
                date!!,
                if (Utils.checkListNotNull(filter))
                    FilterUtils.getFilter(filter!!) else "",
                Utils.isEmptySetValue(myTeam))
    }

    /**
     * The filter goes into the "filter" key. A null filter is passed through Utils.isEmptySetValue
     * rather than left out.
     */
    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["filter"] = Utils.isEmptySetValue(if (filter != null)
            FilterUtils.getFilter(filter!!) else null)
        mPresenter?.request(map)
    }

    /**
     * Replacing the filter starts a new request at once.
     */
    fun setFilter(filter: ArrayList<FilterBean>) {
        this.filter = filter
        getData()
    }

    /**
     * data.list must be a non-null ArrayList, or the cast throws. An empty list leaves the bars
     * empty, since Collections.max would throw NoSuchElementException on it.
     */
    override fun onRefreshSuccess(entity: BaseResponse<FilterTerminalBean>?) {
        refreshLayout.finishRefresh()
        val data = entity?.data
        // The bars are cleared before the empty-list return, so an empty result shows no stale
        // bars.
        tjBarAdapter.setList(null)
        val list = data?.list as ArrayList<FilterTerminalBean.ListBean>
        if (list.isEmpty()) return

        // The largest entry sets the bar scale; 100 is used when it is not positive
        val maxBean = Collections.max(list, DoubleTerComparator())
        // The bar scale comes from the entry with the largest sum_active, as parsed by
        // Utils.getSetDouble2. If that value is 0.0 or less, the scale becomes 100.0 so the bars
        // are not scaled against zero.
        tjBarAdapter.setMax(if (Utils.getSetDouble2(maxBean.sum_active) <= 0.0) 100.0 else Utils.getSetDouble2(maxBean.sum_active))
        // The newest entry is the last one, and it is selected by default.
        val bean = list[list.size - 1]
        bean.isSelected = true
        date = bean.date
        count = bean.team_active
        myTeam = bean.my_active
        tjBarAdapter.setNewData(list)
        // The total is shown at 30 dp followed by the unit " 台" at 12 dp, each in its own color.
        tjDealMoneyTv.text = TextUtils.setTwoColors(Utils.isEmptySetInt(data.sum_number),
                ScreenTools.dip2px(mContext, 30f),
                resources.getColor(R.color.color_212121),
                " 台",
                ScreenTools.dip2px(mContext, 12f),
                resources.getColor(R.color.color_787878))
        tjDealMoneyDescTv.text = String.format(getString(R.string.tj_terminal_num_one), data.sum_active)
        setDealRv(bean)
    }

    internal fun setDealRv(data: FilterTerminalBean.ListBean) {
        homeShareTv.setText(Utils.isEmptySetValue(data.sum_active))
        homePlatformTv.setText(Utils.isEmptySetValue(data.team_active))
        myNewTv.setText(Utils.isEmptySetValue(data.my_active))
        date = data.date
        count = data.team_active
        myTeam = data.my_active
        setBottom()
    }

    /**
     * Both children receive the error message, so their lists can show it. The refresh spinner is
     * stopped too.
     */
    override fun onError(msg: String?, isToast: Boolean) {
        super.onError(msg, isToast)
        refreshLayout.finishRefresh()
        tjRvFragment?.setError(msg)
        tjRvFragment1?.setError(msg)
    }

    /**
     * Only the spinner is stopped here; the children are not told about the failure.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        refreshLayout.finishRefresh()
    }
}
