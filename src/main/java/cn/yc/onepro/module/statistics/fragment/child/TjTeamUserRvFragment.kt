/*
 * Shows team user rows in a vertical list with dividers, one page at a time, and sends the
 * presenter a query built from four stored parameters. The route supplies `type`, and
 * `setRefreshData` sets `date`, `filter` and `count`. Refresh and load-more both call `request()`,
 * so every page is fetched with the same criteria until the next `setRefreshData`. Presenter
 * callbacks pass the results to the base class's `setData`, and a load failure calls
 * `loadMoreError`.
 */
package cn.yc.onepro.module.statistics.fragment.child

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTeamBottomBean
import cn.yc.onepro.module.statistics.adapter.TeamUserRvAdapter
import cn.yc.onepro.module.statistics.mvp.FilterTeamBottomContacts
import cn.yc.onepro.module.statistics.mvp.FilterTeamBottomPresenter
import cn.yc.onepro.widget.decoration.MyDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/statistics/fr/teamUserrv")
class TjTeamUserRvFragment : TjBaseRecycleFragment<FilterTeamBottomPresenter, TeamUserRvAdapter, FilterTeamBottomBean>(), FilterTeamBottomContacts.IView {
    @Autowired(name = "type")
    @JvmField
    var type: String? = null
    private var date: String? = null
    private var filter: String? = null
    private var count: String? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection happens after the base setup, so `type` is read only from here on, by
        // `request()`.
        ARouter.getInstance().inject(this)
        mAdapter = TeamUserRvAdapter()
        // A null adapter throws `NullPointerException` here rather than being skipped.
        init(mAdapter ?: throw  NullPointerException())
        // Needs the fragment's view to exist already, or the `!!` throws.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(MyDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider, true))
    }

    /**
     * Overwrites all three query fields before requesting, so the new first page never mixes old
     * and new criteria.
     */
    fun setRefreshData(date: String, filter: String, count: String) {
        this.date = date
        this.filter = filter
        this.count = count
        getData()
    }

    /**
     * With no presenter injected, the null-safe call does nothing and no request is made.
     */
    override fun getData() {
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    fun getDate(): String? {
        return date
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun getFilter(): String? {
        return filter
    }

    fun setFilter(filter: String?) {
        this.filter = filter
    }

    fun getCount(): String? {
        return count
    }

    fun setCount(count: String?) {
        this.count = count
    }

    /**
     * Builds a new map on each call, so later field changes reach only later requests. Each value
     * passes through `Utils.isEmptySetValue`, which lets the map hold non-null `String` values.
     */
    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["type"] = Utils.isEmptySetValue(type)
        map["date"] = Utils.isEmptySetValue(date)
        map["count"] = Utils.isEmptySetValue(count)
        map["type"] = Utils.isEmptySetValue(type)
        map["filter"] = Utils.isEmptySetValue(filter)
        return map
    }

    /**
     * A null response throws `NullPointerException`. The first flag is false here and true in
     * `onLoadSuccess`, which tells `setData` a refresh from a load-more.
     */
    override fun onRefreshSuccess(entity: BaseResponse<ArrayList<FilterTeamBottomBean>>?) {
        entity?.data
        setData(false, false, entity ?: throw  NullPointerException())
    }

    override fun onLoadSuccess(entity: BaseResponse<ArrayList<FilterTeamBottomBean>>?) {
        setData(true, false, entity ?: throw  NullPointerException())
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }
}
