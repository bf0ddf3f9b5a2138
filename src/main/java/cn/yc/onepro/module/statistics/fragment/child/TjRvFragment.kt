/*
 * Deal detail list opened through an ARouter route that pages through FilterDealBottomBean rows
 * for the filter its host picked. The host passes date, filter and totals through setRefreshData,
 * which writes the totals into the list header and starts the first-page request. The presenter
 * answers through onRefreshSuccess and onLoadSuccess, which hand the rows to the base setData as a
 * replacement or an append. The route's type argument goes into every request along with date and
 * filter.
 */
package cn.yc.onepro.module.statistics.fragment.child

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.bean.FilterDealBottomBean
import cn.yc.onepro.module.statistics.adapter.TjDealNewAdapter
import cn.yc.onepro.module.statistics.mvp.FilterDealBottomContacts
import cn.yc.onepro.module.statistics.mvp.FilterDealBottomPresenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

/**
 * Decs:筛选成交详情
 */
@Route(path = "/sun4/statistics/fr/tjrv")
class TjRvFragment :
    TjBaseRecycleFragment<FilterDealBottomPresenter, TjDealNewAdapter, FilterDealBottomBean>(),
    FilterDealBottomContacts.IView {
    /**
     * Filled by ARouter.inject in initViews from the route argument named type, and null until
     * then.
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = null
    var date: String? = null
    var filter: String? = null
    var trans: String? = null
    var transNum: String? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Header total view; it is null until setHeader runs, so setRefreshData called earlier only
     * stores the values and requests.
     */
    private var tjDealMontyTv: TextView? = null
    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        // The property is set before init because the base setData and setError read mAdapter, not
        // the value init received.
        mAdapter = TjDealNewAdapter()
        super.init(mAdapter!!)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        setHeader()
        LogUtils.i("hascode ===" + (mPresenter?.hashCode() ?: 0))
    }

    fun setRefreshData(date: String, filter: String, trans: String?, transNum: String?) {
        this.date = date
        this.filter = filter
        this.trans = trans
        this.transNum = transNum
        // trans and transNum are only shown here, after Utils.isEmptySetValue and
        // isEmptySetValueInt; neither is sent in request.
        tjDealMontyTv?.text =
            String.format(getString(R.string.tj_deal_hz_value), Utils.isEmptySetValue(trans), Utils.isEmptySetValueInt(transNum))
        getData()
    }


    private fun setHeader() {
        val header = View.inflate(mContext, R.layout.tj_header_child_fragment, null)
        tjDealMontyTv = header!!.findViewById(R.id.tjDealMontyTv)
        // The header count guard keeps a repeated initViews from adding a second header.
        if (mAdapter != null && mAdapter!!.headerLayoutCount <= 0)
            mAdapter?.addHeaderView(header)
    }


    override fun getData() {
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    /**
     * The map holds no page number; getData and getLoadMore differ only in which presenter method
     * receives it.
     */
    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["type"] = Utils.isEmptySetValue(type)
        map["date"] = Utils.isEmptySetValue(date)
        map["filter"] = Utils.isEmptySetValue(filter)
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<ArrayList<FilterDealBottomBean>>?) {
        entity?.let { it.getData() }
        // The !! throws if the presenter delivers a null response.
        setData(false,false,entity!!)
    }

    override fun onLoadSuccess(entity: BaseResponse<ArrayList<FilterDealBottomBean>>?) {
        setData(true,false,entity!!)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

}
