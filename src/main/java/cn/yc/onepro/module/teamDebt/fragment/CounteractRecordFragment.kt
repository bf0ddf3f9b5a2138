/*
 * A paged list of debt counteract records for one user, filled through DebtCounteractPresenter.
 * initViews injects the routed status and id, builds the adapter and layout, and loads the first
 * page. getData and getLoadMore send the same user filter built by request. Their replies go to
 * setData, and the first argument marks load-more pages. Tapping a row opens that record's detail
 * with the same user id and status.
 */
package cn.yc.onepro.module.teamDebt.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TeamCounteractBean
import cn.yc.onepro.module.teamDebt.adapter.DebtCounteractAdapter
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractContacts
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.jvm.JvmField

/**
 *  说明:团队抵消记录
 */
@Route(path = "/sun4/team/fr/debt/counteract")
class CounteractRecordFragment : SunBaseRecycleFragment<DebtCounteractPresenter, DebtCounteractAdapter, TeamCounteractBean>(),
    DebtCounteractContacts.IView {

    /**
     * 1 selects the inset card look, and the value is passed on to the detail screen. Any other
     * value keeps the plain white list.
     */
    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    /**
     * Stays empty when no id was routed. request then sends no user filter.
     */
    @Autowired(name = "id")
    @JvmField
    var userId = ""

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // The routed status and id must be in place before the status check and getData.
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        // The empty and loading page is set as mAdapter's empty view below, so it shows in place
        // of rows when the list is empty.
        mLoadPage.setContentMarginTop(80)
        mAdapter = DebtCounteractAdapter()
        init(mAdapter)
        mAdapter.setEmptyView(loadPage)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setBackgroundResource(R.color.white)
        // Pull-to-refresh is off; the list loads once here and then through load-more.
        mRefreshLayout.setEnableRefresh(false)
        // Status 1 (the user's own records) shows the list as an inset card.
        if (status == 1) {
            baseLine.visibility = View.GONE
            mRefreshLayout.setBackgroundResource(R.color.color_all_bg)
            // The cast requires the RecyclerView's parent to be a SmartRefreshLayout, or it throws
            // a ClassCastException.
            val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            // 10dp is turned into pixels for the current screen and used as the margin on every
            // side.
            val dip = ScreenTools.dip2px(mContext, 10f)
            params.setMargins(dip, dip, dip, dip)
            // setPadding takes pixels, so this adds one pixel above and below the rows, inside the
            // shadow background.
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = params
            mRecyclerView.setBackgroundResource(R.drawable.ic_home_shadow)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            // The row's record id, together with this fragment's userId and status, is passed to
            // the detail screen.
            RouterUtils.getInstance().launchDebtCounteractDetail(bean.id, userId, status)
        }
        // The loading state shows until the first reply reaches setData.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        // getData and getLoadMore send identical parameters. Which page is requested is left to
        // the presenter's request and loadMore.
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    private fun request(): HashMap<String, String> {
        // A new map is built on each call, so no parameters carry over between requests.
        val params = HashMap<String, String>()
        // Without an id the request carries no user filter.
        if (!TextUtils.isEmpty(userId)) params["user_id"] = Utils.isEmptySetValue(userId)
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamCounteractBean>>?) {
        // The first argument is false only here, for the first page. It is true in onLoadSuccess
        // for the pages that follow.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamCounteractBean>>?) {
        setData(true, false, entity)
    }

    override fun onLoadFail(enity: BaseResponse<*>?) {
        // Only load-more failures are handled in this fragment.
        loadMoreError()
    }
}
