/*
 * Shows terminal rows in a vertical list under one header view, one page at a time. The header
 * repeats the current count beside a fixed string label. The route supplies `type`, and
 * `setRefreshData` sets `date`, `filter` and `count`, updates the header and starts a fresh
 * request. Load-more reuses the same criteria. `type` also goes to the adapter and decides which
 * key carries `count` in the query. Presenter callbacks pass the results to the base class's
 * `setData`, and a failed load calls `loadMoreError`.
 */
package cn.yc.onepro.module.statistics.fragment.child

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTerminalBottomBean
import cn.yc.onepro.module.statistics.adapter.TerminalRvAdapter
import cn.yc.onepro.module.statistics.mvp.FilterTerminalBottomContacts
import cn.yc.onepro.module.statistics.mvp.FilterTerminalBottomPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/statistics/fr/terminalrv")
class TjTerminalRvFragment : TjBaseRecycleFragment<FilterTerminalBottomPresenter, TerminalRvAdapter, FilterTerminalBottomBean>(), FilterTerminalBottomContacts.IView {

    @Autowired(name = "type")
    @JvmField
    var type: String? = null
    private var date: String? = null
    private var filter: String? = null
    private var count: String? = null

    /**
     * Assigned only in `setHeader`. Until `initViews` has run it is null, so a `setRefreshData`
     * call before that skips the header text but still requests data.
     */
    private var tjDealMontyTv: TextView? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        // The adapter is built with `type`, so the ARouter injection just above must come first.
        // Otherwise the adapter receives the value derived from a null `type`.
        mAdapter = TerminalRvAdapter(Utils.isEmptySetValue(type))
        init(mAdapter!!)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        // Runs after `init`, so `mAdapter` is already set when the header is attached.
        setHeader()
    }

    fun setRefreshData(date: String, filter: String, count: String){
        this.date = date
        this.filter = filter
        this.count = count
        tjDealMontyTv?.text = Utils.isEmptySetInt(count)
        getData()
    }

    override fun getData(){
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    /**
     * Inflates a new header on every call but attaches it only when the adapter has no header yet.
     * A second `initViews` therefore does not stack headers, though `tjDealMontyTv` then points at
     * the unattached copy.
     */
    private fun setHeader(){
        val header = View.inflate(mContext, R.layout.tj_header_child_fragment,null)
        tjDealMontyTv = header.findViewById<TextView>(R.id.tjDealMontyTv) as TextView
        header.findViewById<TextView>(R.id.hzNameTv).setText(R.string.tj_terminal_hz)
        if (mAdapter != null && (mAdapter?.headerLayoutCount ?: throw NullPointerException()) <= 0) mAdapter?.addHeaderView(header)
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

    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["type"] = Utils.isEmptySetValue(type)
        map["date"] = Utils.isEmptySetValue(date)
        map["type"] = Utils.isEmptySetValue(type)
        map["filter"] = Utils.isEmptySetValue(filter)

        // With `type` "1" and `count` "5", the map gets `team_active`=5. Any other `type` value
        // sends `my_active`=5 instead, and only one of the two keys is ever present.
        if (Utils.isEmptySetValue(type) == "1"){
            map["team_active"] = Utils.isEmptySetValue(count)
        }else{
            map["my_active"] = Utils.isEmptySetValue(count)
        }
        return map
    }

    /**
     * A null response throws `NullPointerException`. The false first flag marks a refresh, as
     * opposed to true in `onLoadSuccess`.
     */
    override fun onRefreshSuccess(entity: BaseResponse<ArrayList<FilterTerminalBottomBean>>?) {
        entity?.data
        setData(false, false, entity ?: throw  NullPointerException())
    }

    override fun onLoadSuccess(entity: BaseResponse<ArrayList<FilterTerminalBottomBean>>?) {
        setData(true, false, entity ?: throw  NullPointerException())
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }
}
