/*
 * Shows the team members' loans as a paged list under a header with the team total. initViews
 * styles the list, hooks row taps, adds the header and then calls getData, which asks the
 * presenter for the header and the first page as two separate requests; getLoadMore asks only for
 * further pages. Header replies fill pmAllMoneyTv or toast the server message, and each page is
 * unwrapped from PmTeamBean into the list form that setData expects.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.fragment

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.PmTeamBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.minePaymentManager.adapter.PmTeamAdapter
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqPmTeamContacts
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqPmTeamPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.HashMap

/**
 * 团队货款（分期用户）: the team's loan total in the header, then the members with their loans.
 */
@Route(path = "/sun4/mine/fq/fr/payment/manager/team")
class FqPmTeamFragment : SunBaseRecycleFragment<FqPmTeamPresenter, PmTeamAdapter, TeamDetailBean>(), FqPmTeamContacts.IView {
    lateinit var pmAllMoneyTv: TextView
    lateinit var eyeIv: ImageView
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * initHeader runs before getData, because onSucceedHeader writes to pmAllMoneyTv.
     */
    override fun initViews() {
        super.initViews()
        mComTitle.visibility = View.GONE
        baseLine.visibility = View.GONE
        mAdapter = PmTeamAdapter()
        init(mAdapter)

        mRefreshLayout.setBackgroundResource(R.color.color_transparent)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // The cast needs the list's direct parent to be a SmartRefreshLayout, or it throws; a 10dp
        // margin on every side with the shadow background sets the list off as a card.
        val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        val i = ScreenTools.dip2px(mContext, 10f)
        params.setMargins(i, i, i, i)
        mRecyclerView.setPadding(0, 1, 0, 1)
        mRecyclerView.layoutParams = params
        mRecyclerView.setBackgroundResource(R.drawable.ic_home_shadow)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // For an instalment user this opens the member's instalment loans.
                RouterUtils.getInstance().launchDebt(mAdapter.data[position])
            }
        })
        initHeader()
        getData()
    }

    private fun initHeader() {
        val view = View.inflate(mContext, R.layout.pm_team_header_layout, null)
        pmAllMoneyTv = view.findViewById(cn.yc.ruika.R.id.pmAllMoneyTv)
        eyeIv = view.findViewById(cn.yc.ruika.R.id.eyeIv)
        // Selected eye shows the amount, unselected masks it.
        eyeIv.isSelected = true
        // Each tap flips the selection and switches between plain digits and the dots of
        // PasswordTransformationMethod; the text itself is never changed.
        eyeIv.setOnClickListener {
            eyeIv.isSelected = !eyeIv.isSelected
            if (eyeIv.isSelected) {
                pmAllMoneyTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                pmAllMoneyTv.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        mFlHeader.addView(view)
    }

    override fun getData() {
        // Both requests go out with empty maps and answer independently, so the header and the
        // list may fill in either order.
        super.getData()
        mPresenter?.getHeader(HashMap())
        mPresenter?.request(HashMap())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(HashMap())
    }

    override fun onSucceedHeader(entity: BaseResponse<TeamDebtBean>) {
        // When data is null, arrears_money is not read and null goes to isEmptySetDouble1.
        pmAllMoneyTv.text = Utils.isEmptySetDouble1(entity.data?.arrears_money)
    }

    override fun onFailHeader(entity: BaseResponse<TeamDebtBean>) {
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<PmTeamBean>?) {
        // The first argument tells setData this page is a refresh (false); onLoadSuccess passes
        // true for a load-more page.
        setResponse(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<PmTeamBean>?) {
        setResponse(true, entity)
    }

    /**
     * Re-wraps the page's members in a BaseResponse of TeamDetailBean for setData.
     */
    private fun setResponse(isLoadMore: Boolean, entity: BaseResponse<PmTeamBean>?) {
        val resp = BaseResponse<List<TeamDetailBean>>()
        // A null entity, data or list leaves resp.data null, and only data is carried over, so the
        // reply's msg and status are dropped.
        resp.data = entity?.data?.list
        setData(isLoadMore, false, resp)
    }
}
