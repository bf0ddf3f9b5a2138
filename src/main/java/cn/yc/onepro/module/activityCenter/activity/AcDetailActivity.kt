/*
 * Shows the activity-centre detail list for one terminal on top of the shared recycler base
 * screen. initViews injects the route extras, builds the adapter once and starts the first load.
 * getData and getLoadMore both send the same terminal_id map to the presenter, whose callbacks
 * pass the response to setData with a flag that tells a refresh (false) from a load-more (true).
 */
package cn.yc.onepro.module.activityCenter.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.AcDetailBean
import cn.yc.onepro.contact.RouterParams
import cn.yc.onepro.module.activityCenter.adapter.AcDetailAdapter
import cn.yc.onepro.module.activityCenter.mvp.AcDetailContacts
import cn.yc.onepro.module.activityCenter.mvp.AcDetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.jvm.JvmField

/**
 * 活动中心-详情
 */
@Route(path = "/sun4/main/ac/detail")
class AcDetailActivity : SunBaseRecycleActivity<AcDetailPresenter, AcDetailAdapter, AcDetailBean>()
    , AcDetailContacts.IView {

    /**
     * Filled from the KT_ID extra by the ARouter injection in initViews, so it is null before that
     * call.
     */
    @JvmField
    @Autowired(name = RouterParams.KT_ID)
    var terminalId: String? = null

    override fun initInject() {
        activityComponent.inject(this@AcDetailActivity)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_ac_user_detail)
        // Pull-up paging is turned off on the refresh layout, so the list comes from a single
        // request.
        mRefreshLayout.setEnableLoadMore(false)
        // The adapter and layout are set up only when no adapter exists yet, so a repeated
        // initViews keeps the current one.
        if (mAdapter == null) {
            mAdapter = AcDetailAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // The cast assumes the RecyclerView sits directly in SmartRefreshLayout; a 40dp bottom
            // margin is converted to pixels for the current screen density.
            val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            params.setMargins(0, 0, 0, ScreenTools.dip2px(mContext, 40f))
            mRecyclerView.layoutParams = params
        }
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        if (mPresenter != null) {
            mPresenter!!.request(request())
        }
    }

    override fun getLoadMore() {
        super.getLoadMore()
        val map = request()
        if (mPresenter != null) {
            mPresenter!!.loadMore(map)
        }
    }

    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The terminal_id key is put on every request; a missing terminalId is replaced by
        // whatever Utils.isEmptySetValue returns.
        map.put("terminal_id", Utils.isEmptySetValue(terminalId))
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<AcDetailBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<AcDetailBean>>?) {
        setData(true, false, entity)
    }
}
