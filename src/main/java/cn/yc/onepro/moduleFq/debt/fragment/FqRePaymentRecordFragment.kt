/*
 * Shows a user's repayment records as a paged list with pull-to-refresh off, and reloads it each
 * time the fragment resumes. ARouter fills status and userId, and initViews styles the list and
 * shows the loading state but sends no request. The first fetch comes from onResume through
 * getData. getData and getLoadMore send the same map through FqDebtRePaymentPresenter, and replies
 * arrive in onRefreshSuccess, onLoadSuccess and onLoadFail. A tapped row opens the repayment
 * detail using its id and repayment type.
 */
package cn.yc.onepro.moduleFq.debt.fragment

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TeamRePaymentBean
import cn.yc.onepro.moduleFq.debt.adapter.FqDebtRePaymentAdapter
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtRePaymentContacts
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtRePaymentPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.MyDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/fq/fr/debt/repayment")
class FqRePaymentRecordFragment : SunBaseRecycleFragment<FqDebtRePaymentPresenter, FqDebtRePaymentAdapter, TeamRePaymentBean>(), FqDebtRePaymentContacts.IView {

    /**
     * Chooses the list background only; unlike in the payment list, it is not passed on to the
     * detail screen.
     */
    @JvmField
    @Autowired(name = "status")
    var status = 0

    /**
     * Arrives under the routing key "id" yet is sent to the server as user_id.
     */
    @JvmField
    @Autowired(name = "id")
    var userId: String = ""

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before the status check below, which reads the routed value.
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        mLoadPage.setContentMarginTop(80)
        mAdapter = FqDebtRePaymentAdapter()
        init(mAdapter)
        mAdapter.setEmptyView(loadPage)
        baseLine.visibility = View.GONE
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setBackgroundResource(R.color.white)
        mRefreshLayout.setEnableRefresh(false)
        baseLine.visibility = View.GONE
        // When status is 1, this replaces the white background set just above with color_all_bg.
        if (status == 1) {
            mRefreshLayout.setBackgroundResource(R.color.color_all_bg)
        } else {
            mRefreshLayout.setBackgroundResource(R.color.white)
        }
        // The cast assumes the list's layout params are SmartRefreshLayout.LayoutParams; margins
        // are 10dp on every side, with 1px of vertical padding.
        val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        val margin = ScreenTools.dip2px(mContext, 10f)
        layoutParams.setMargins(margin, margin, margin, margin)
        mRecyclerView.setPadding(0, 1, 0, 1)
        mRecyclerView.layoutParams = layoutParams
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(MyDecoration(mContext, 1, ScreenTools.dip2px(mContext, 0f), ContextCompat.getColor(mContext, R.color.color_all_bg)))
        // The detail launch uses only the row's own id and repayment_type, not userId or status.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchFqDebtRepaymentDetail(bean.id, bean.repayment_type)
        }
        // No request is sent here; getData is left to onResume, so the loading state stays up
        // until that reply.
        showLoading()

    }

    override fun onResume() {
        super.onResume()
        // Runs getData on every resume, including the first one and each return from the detail
        // screen.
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
     * An empty userId gives an empty map; otherwise the map holds a single user_id entry.
     */
    private fun request(): HashMap<String, String> {
        val map : HashMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(userId)) {
            map["user_id"] = Utils.isEmptySetValue(userId)
        }
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamRePaymentBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamRePaymentBean>>?) {
        setData(true, false, entity)
    }

    /**
     * A failed page is reported only through loadMoreError.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }
}
