/*
 * Shows a paged team list under a header holding a total amount that can be masked or revealed.
 * initViews sets up the list, inflates the header and starts the first request, and
 * PmTeamPresenter answers through onRefreshSuccess or onLoadSuccess. Both callbacks go through
 * setResponse, which lifts the rows out of PmTeamBean for the base fragment's setData. Only a
 * refresh also updates the header total. Tapping a row hands that row's bean to RouterUtils.
 */
package cn.yc.onepro.module.minePaymentManager.fragment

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
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.minePaymentManager.adapter.PmTeamAdapter
import cn.yc.onepro.module.minePaymentManager.mvp.PmTeamContacts
import cn.yc.onepro.module.minePaymentManager.mvp.PmTeamPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.HashMap

@Route(path = "/sun4/mine/fr/payment/manager/team")
class PmTeamFragment : SunBaseRecycleFragment<PmTeamPresenter, PmTeamAdapter, TeamDetailBean>(), PmTeamContacts.IView {
    lateinit var pmAllMoneyTv: TextView
    lateinit var eyeIv: ImageView
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        mComTitle.visibility = View.GONE
        baseLine.visibility = View.GONE
        // The adapter is assigned and passed to init before the click listener below is set,
        // because that listener reads mAdapter.data by the clicked position.
        mAdapter = PmTeamAdapter()
        init(mAdapter)

        mRefreshLayout.setBackgroundResource(R.color.color_transparent)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)


        // The cast holds only while the RecyclerView's layout params are
        // SmartRefreshLayout.LayoutParams; any other parent type would throw ClassCastException
        // here.
        var params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        // 10dp is converted to pixels for the current screen density (for example 30px at density
        // 3.0) and used as the margin on all four sides.
        var i = ScreenTools.dip2px(mContext, 10f)
        params.setMargins(i, i, i, i)
        mRecyclerView.setPadding(0, 1, 0, 1)
        mRecyclerView.layoutParams = params
        mRecyclerView.setBackgroundResource(R.drawable.ic_home_shadow)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked position indexes the adapter's data list, so the row's own
                // TeamDetailBean is what the router receives.
                RouterUtils.getInstance().launchDebt(mAdapter.data[position])
            }

        })
        // The header must exist before getData, because onRefreshSuccess writes to pmAllMoneyTv,
        // and reading a lateinit field that is still unassigned throws.
        initHeader()
        getData()
    }

    private fun initHeader() {
        val view = View.inflate(mContext, R.layout.pm_team_header_layout, null)
        pmAllMoneyTv = view.findViewById(cn.yc.ruika.R.id.pmAllMoneyTv)
        eyeIv = view.findViewById(cn.yc.ruika.R.id.eyeIv)
        // The eye starts selected with no transformation set, so the amount is visible until the
        // first tap masks it.
        eyeIv.isSelected = true
        // Selected eye shows the amount, unselected masks it
        eyeIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                eyeIv.isSelected = !eyeIv.isSelected
                if (eyeIv.isSelected) {
                    pmAllMoneyTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    pmAllMoneyTv.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        })
        mFlHeader.addView(view)
    }

    override fun getData() {
        super.getData()
        // The map is sent empty; the presenter adds the page key itself and resets it to 1 for
        // this call.
        val params = HashMap<String, String>()

        mPresenter?.request(params)
    }

    override fun getLoadMore() {
        super.getLoadMore()
        val params = HashMap<String, String>()
        // loadMore sends the presenter's current page counter, which only the last successful
        // response advanced.
        mPresenter?.loadMore(params)
    }

    override fun onRefreshSuccess(entity: BaseResponse<PmTeamBean>?) {
        val data = entity?.data
        var pmTeamBean = data
        // Only a refresh updates the header total. If entity or its data is null, the safe calls
        // pass null on to Utils.isEmptySetDouble1.
        pmAllMoneyTv.text = Utils.isEmptySetDouble1(pmTeamBean?.loan_wallet)
        setResponse(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<PmTeamBean>?) {
        setResponse(true, entity)
    }

    /**
     * This re-wraps the rows in a BaseResponse<List<TeamDetailBean>> because setData works on row
     * lists, not on PmTeamBean. Only data is set on the new response, and isLoadMore tells setData
     * whether the rows came from loadMore or from a refresh.
     */
    private fun setResponse(isLoadMore: Boolean, entity: BaseResponse<PmTeamBean>?) {
        var resp = BaseResponse<List<TeamDetailBean>>()
        val data = entity?.data
        var pmTeamBean = data
        resp.data = pmTeamBean?.list
        setData(isLoadMore, false, resp)
    }
}
