/*
 * Shows one user's payment records as a paged list inside a host screen, with pull-to-refresh
 * turned off so paging relies on load-more. ARouter fills status and userId, and initViews styles
 * the list and starts the first request. getData and getLoadMore send the same filter map through
 * FqDebtPaymentPresenter. Replies come back through onRefreshSuccess, onLoadSuccess and
 * onLoadFail. Tapping a row opens the payment detail with that row's id plus this fragment's
 * userId and status.
 */
package cn.yc.onepro.moduleFq.debt.fragment

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TeamPaymentBean
import cn.yc.onepro.moduleFq.debt.adapter.FqDebtPaymentAdapter
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtPaymentContacts
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtPaymentPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.MyDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/fq/fr/debt/payment")
class FqPaymentRecordFragment : SunBaseRecycleFragment<FqDebtPaymentPresenter, FqDebtPaymentAdapter, TeamPaymentBean>(), FqDebtPaymentContacts.IView {

    /**
     * Picks the list background in initViews and is forwarded to the detail screen when a row is
     * tapped.
     */
    @JvmField
    @Autowired(name = "status")
    var status = 0

    /**
     * Arrives under the routing key "id" but is sent to the server as user_id.
     */
    @JvmField
    @Autowired(name = "id")
    var userId: String = ""

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Fills status and userId from the routing extras; both are read later in this method, so
        // this call must come before those reads.
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        mLoadPage.setContentMarginTop(80)
        mAdapter = FqDebtPaymentAdapter()
        mRefreshLayout.setBackgroundResource(R.color.white)
        // Only load-more paging remains, so the list's first page is requested once, from this
        // method.
        mRefreshLayout.setEnableRefresh(false)
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // This replaces the white background set above: status 1 gets color_all_bg, and every
        // other value gets white.
        if (status == 1) {
            mRefreshLayout.setBackgroundResource(R.color.color_all_bg)
        } else {
            mRefreshLayout.setBackgroundResource(R.color.white)
        }
        baseLine.visibility = View.GONE
        // The cast assumes the list's layout params are SmartRefreshLayout.LayoutParams; the list
        // gets a 10dp margin on every side and 1px of top and bottom padding.
        val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        val margin = ScreenTools.dip2px(mContext, 10f)
        layoutParams.setMargins(margin, margin, margin, margin)
        mRecyclerView.setPadding(0, 1, 0, 1)
        mRecyclerView.layoutParams = layoutParams
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(MyDecoration(mContext, 1, ScreenTools.dip2px(mContext, 0f), ContextCompat.getColor(mContext, R.color.color_all_bg)))
        mAdapter.setEmptyView(loadPage)
        // The row is read from the adapter's current data, so position indexes the list as loaded
        // so far.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchFqPaymentDetail(mContext, bean.id, userId, status)
        }
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * An empty userId yields an empty map with no user_id key; a non-empty one yields a single
     * user_id entry.
     */
    private fun request(): HashMap<String, String> {
        val map : HashMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(userId)) {
            map["user_id"] = Utils.isEmptySetValue(userId)
        }
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamPaymentBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamPaymentBean>>?) {
        setData(true, false, entity)
    }

    /**
     * A failed page goes only to loadMoreError; no toast is shown here.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
