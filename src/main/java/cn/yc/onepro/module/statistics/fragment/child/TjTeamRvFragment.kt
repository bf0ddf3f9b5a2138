/*
 * Team detail list opened through an ARouter route, built like the deal list but over
 * FilterTeamBottomBean rows shown by TeamRvAdapter. The route's type argument goes both into every
 * request and onto the adapter, and the header label is switched to the team title. setRefreshData
 * stores date, filter and count, shows count in the header, then requests the first page. Results
 * reach the base setData as a replacement on a refresh and an append on a load-more, and a failed
 * page only ends the load-more state.
 */
package cn.yc.onepro.module.statistics.fragment.child

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterTeamBottomBean
import cn.yc.onepro.module.statistics.adapter.TeamRvAdapter
import cn.yc.onepro.module.statistics.mvp.FilterTeamBottomContacts
import cn.yc.onepro.module.statistics.mvp.FilterTeamBottomPresenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

/**
 * Decs:筛选团队详情
 */
@Route(path = "/sun4/statistics/fr/teamrv")
class TjTeamRvFragment :
    TjBaseRecycleFragment<FilterTeamBottomPresenter, TeamRvAdapter, FilterTeamBottomBean>(),
    FilterTeamBottomContacts.IView {
    /**
     * Read from the route argument named type by ARouter.inject in initViews.
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = null
    var date: String? = null
    var filter: String? = null
    var count: String? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    private var tjDealMontyTv: TextView? = null
    override fun initViews() {
        super.initViews()
        // type is filled here, so handing it to the adapter below must come after this call.
        ARouter.getInstance().inject(this)
        mAdapter = TeamRvAdapter()
        mAdapter?.type = type
        // The property is assigned before init because the base setData and setError read it.
        super.init(mAdapter!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        setHeader()
    }

    private fun setHeader() {
        val header = View.inflate(mContext, R.layout.tj_header_child_fragment, null)
        tjDealMontyTv = header!!.findViewById(R.id.tjDealMontyTv)
        // Uses the same header layout as the deal list, with only this label text changed.
        header!!.findViewById<TextView>(R.id.hzNameTv).setText(R.string.tj_team_hz)
        // The header count guard keeps a repeated initViews from adding a second header.
        if (mAdapter != null && mAdapter!!.headerLayoutCount <= 0)
            mAdapter?.addHeaderView(header)
    }

    fun setRefreshData(date: String, filter: String, count: String) {
        this.date = date
        this.filter = filter
        this.count = count
        // Unlike the deal list's totals, count is both shown here, after Utils.isEmptySetInt, and
        // sent in request.
        tjDealMontyTv?.text = Utils.isEmptySetInt(count)
        getData()
    }




    override fun getData() {
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    /**
     * Null fields pass through Utils.isEmptySetValue before going in; count is sent along with
     * type, date and filter.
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

    override fun onRefreshSuccess(entity: BaseResponse<ArrayList<FilterTeamBottomBean>>?) {
        setData(false,false,entity!!)
    }

    override fun onLoadSuccess(entity: BaseResponse<ArrayList<FilterTeamBottomBean>>?) {
        setData(true,false,entity!!)
    }

    /**
     * A failed page only ends the load-more spinner as failed, and rows already listed stay.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

}
