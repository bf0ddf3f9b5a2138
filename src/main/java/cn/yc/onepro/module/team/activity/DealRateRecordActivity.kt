/*
 * Lists rate-change records for the terminal id passed through the route, using the base recycler
 * activity's refresh and load-more flow. getData and getLoadMore each send a freshly built
 * parameter map to the presenter. The presenter's callbacks pass the results to setData, whose
 * first flag tells a load-more page from a refresh. Tapping a row opens the detail screen with
 * that record's id and status.
 */
package cn.yc.onepro.module.team.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.DealRateRecordBean
import cn.yc.onepro.module.team.adapter.commercial.DealRateRecordAdapter
import cn.yc.onepro.module.team.mvp.DealRateRecordContacts
import cn.yc.onepro.module.team.mvp.DealRateRecordPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/rate/record")
class DealRateRecordActivity: SunBaseRecycleActivity<DealRateRecordPresenter,DealRateRecordAdapter, DealRateRecordBean>(), DealRateRecordContacts.IView {

    @Autowired(name = "id")
    @JvmField
    public var id: String? = ""

    /**
     * Reassigned by every request() call, so refresh and load-more never share one mutated map.
     */
    lateinit var map: HashMap<String, String>

    override fun initInject() {
        activityComponent.inject(this)
    }
    override fun initViews() {
        super.initViews()



        // Must come before getData below, because request() reads the injected id.
        ARouter.getInstance().inject(this)

        mComTitle.setTitle(R.string.title_deal_rate_record)

        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.setBackgroundResource(R.color.color_all_bg)

        mAdapter = DealRateRecordAdapter()
        // The adapter is assigned before init and before the click listener is attached to it.
        init(mAdapter)

        showLoading()

        getData()

        mAdapter.setOnItemClickListener { adapter, view, position ->


            val item = mAdapter.data[position]

            // The status passed here decides the icon and the page layout of
            // DealRateDetailActivity.
            RouterUtils.getInstance().launchDealRateDetail(item.id,item.status)
        }


    }

    override fun getData() {
        super.getData()
        mPresenter?.getRecordList(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.getLoadRecordList(request())
    }

    /**
     * Sends the route's id under the key "terminal_id" for both first-page and later-page
     * requests.
     */
    private fun request(): HashMap<String, String> {
        map = HashMap()
        map["terminal_id"] = Utils.isEmptySetValue(id)

        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<DealRateRecordBean>>?) {
        setData(false,false,entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<DealRateRecordBean>>?) {
        setData(true,false,entity)
    }

    /**
     * Only load-more failures arrive here, and they are handed to loadMoreError.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }


}
