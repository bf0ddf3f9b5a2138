/*
 * Shows a team's repayment records as a paged list inside a fragment reached by its ARouter path.
 * ARouter fills status and userId, then initViews builds the adapter and layout, shows the loading
 * page and calls getData. getData and getLoadMore pass the map from request() to the presenter,
 * which answers through onRefreshSuccess, onLoadSuccess or onLoadFail. Those callbacks hand the
 * response to setData or loadMoreError in the base class. Pull-to-refresh is turned off, and
 * tapping a row opens the detail route with that row's bean.
 */
package cn.yc.onepro.module.teamDebt.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TeamRePaymentBean
import cn.yc.onepro.module.teamDebt.adapter.DebtRePaymentAdapter
import cn.yc.onepro.module.teamDebt.mvp.DebtRePaymentContacts
import cn.yc.onepro.module.teamDebt.mvp.DebtRePaymentPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.JvmField

/**
 *  说明:团队补款记录
 */
@Route(path = "/sun4/team/fr/debt/repayment")
class RePaymentRecordFragment : SunBaseRecycleFragment<DebtRePaymentPresenter, DebtRePaymentAdapter, TeamRePaymentBean>(),
    DebtRePaymentContacts.IView {

    /**
     * A value of 1 switches to a card look: the base line is hidden, the list gets 10dp margins on
     * a grey background and a shadow drawable. Any other value keeps the plain white list.
     */
    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    /**
     * Filled from the "id" route extra; while it stays empty, request() sends no user_id.
     */
    @Autowired(name = "id")
    @JvmField
    var userId = ""

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This injection must run before the status check below, or status would still be 0 and
        // the card layout would never apply.
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        mLoadPage.setContentMarginTop(80)
        mAdapter = DebtRePaymentAdapter()
        init(mAdapter)
        // When the adapter has no rows, loadPage is shown in the list's place.
        mAdapter.setEmptyView(loadPage)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setBackgroundResource(R.color.white)
        // With refresh off, the list fills from the getData call at the end of initViews plus
        // load-more pages.
        mRefreshLayout.setEnableRefresh(false)
        if (status == 1){
            baseLine.visibility = View.GONE
            mRefreshLayout.setBackgroundResource(R.color.color_all_bg)
            // The cast needs the RecyclerView's direct parent to be a SmartRefreshLayout; any
            // other parent throws ClassCastException.
            val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            // 10dp is converted to pixels once and used for all four margins.
            val dip = ScreenTools.dip2px(mContext, 10f)
            params.setMargins(dip, dip, dip, dip)
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = params
            mRecyclerView.setBackgroundResource(R.drawable.ic_home_shadow)
        }
        
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchDebtRepaymentDetail(bean)
        }
        showLoading()
        getData()
    }

    /**
     * 获取刷新数据
     */
    override fun getData() {
        super.getData()
        // If mPresenter is null, no request is sent and the loading page shown in initViews stays
        // up.
        mPresenter?.request(request())
    }

    /**
     * 获取加载更多
     */
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * A fresh map is built on every call, because the presenter writes "page" into the map it
     * receives.
     */
    private fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(userId)) params["user_id"] = Utils.isEmptySetValue(userId)
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamRePaymentBean>>?) {
        // The first flag is false for a first page and true for an appended page (see
        // onLoadSuccess).
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamRePaymentBean>>?) {
        setData(true, false, entity)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        // The response body is ignored; only the load-more footer is told that the load failed.
        loadMoreError()
    }

}
