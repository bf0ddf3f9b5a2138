/*
 * Shows the details of one offset record: a header of summary fields above a paged list. In
 * initViews, ARouter fills the route fields, the header view is inflated and attached to the
 * adapter, and getData asks the presenter for the header and the first list page. The header reply
 * arrives in onSuccess, which stores it in data and refills the header views. List pages arrive in
 * onRefreshSuccess and onLoadSuccess and are passed to setData.
 */
package cn.yc.onepro.module.teamDebt.activity

import android.view.View
import android.widget.TextView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TeamCounteracDetailBottomBean
import cn.yc.onepro.bean.TeamCounteracDetailHeaderBean
import cn.yc.onepro.module.teamDebt.adapter.DebtCounteractDetailAdapter
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractDetailContacts
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractDetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 抵消详情
 */
@Route(path = "/sun4/team//debt/counteract/detail")
class TeamCounteractDetailActivity : SunBaseRecycleActivity<DebtCounteractDetailPresenter, DebtCounteractDetailAdapter, TeamCounteracDetailBottomBean>(), DebtCounteractDetailContacts.IView {
    /**
     * Filled from the route extra "recordId" and sent to the server as "id".
     */
    @Autowired(name = "recordId")
    @JvmField
    var id = ""

    /**
     * When 1, this flips the initiator wording in initHeader and adds type=2 to the header
     * request.
     */
    @Autowired(name = "status")
    @JvmField
    var status=0
    /**
     * Filled from the route extra "id" and sent to the server as "user_id".
     */
    @Autowired(name = "id")
    @JvmField
    var userId=""

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Stays null until the first header reply, so initHeader reads it only through safe calls.
     */
    var data: TeamCounteracDetailHeaderBean? = null
    override fun initViews() {
        super.initViews()
        // Must run before getData, because both request builders read the injected fields.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_detail)
        mRefreshLayout.setBackgroundResource(R.color.white)
        val headerView = View.inflate(mContext, R.layout.team_debt_counteract_detail_header_layout, null)

        debtTitleTv = headerView.findViewById(cn.yc.ruika.R.id.debtTitleTv)
        teamPeopleNumValueTv = headerView.findViewById(cn.yc.ruika.R.id.teamPeopleNumValueTv)
        teamPeopleActiveValueTv = headerView.findViewById(cn.yc.ruika.R.id.teamPeopleActiveValueTv)
        teamPeopleInventoryValueTv = headerView.findViewById(cn.yc.ruika.R.id.teamPeopleInventoryValueTv)
        debtCounteractNumValueTv = headerView.findViewById(R.id.debtCounteractNumValueTv)
        debtCounteractTimeValueTv = headerView.findViewById(cn.yc.ruika.R.id.debtCounteractTimeValueTv)
        debtCounteractZtValueTv = headerView.findViewById(R.id.debtCounteractZtValueTv)


        mAdapter = DebtCounteractDetailAdapter()
        mAdapter.addHeaderView(headerView)
        init(mAdapter)
        mRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        // Runs while data is still null, so the header shows whatever the Utils helpers give for
        // null values until the reply arrives.
        initHeader()
        showLoading()
        getData()
    }

    private fun initHeader() {
        debtTitleTv.text = Utils.setEmptyDouble1(data?.offset_money)
        teamPeopleNumValueTv.text = Utils.isEmptySetValue(data?.brand_name)
        teamPeopleActiveValueTv.text = Utils.setEmptyDouble1(data?.terminal_price)
        teamPeopleInventoryValueTv.text = String.format(getString(R.string.unit_num), Utils.isEmptySetInt(data?.terminal_num))
        debtCounteractNumValueTv.text = Utils.isEmptySetValue(data?.order_num)
        debtCounteractTimeValueTv.text = Utils.isEmptySetValue(data?.create_time)
        // status and offset_type together pick the label. With status 1, offset_type "1" gives
        // "上级发起" and any other value gives "主动发起". With any other status, "1" gives "主动发起" and
        // anything else gives "下级发起".
        if (status == 1) {
            if (this.data?.offset_type == "1") {
                debtCounteractZtValueTv.text = "上级发起"
            }else{
                debtCounteractZtValueTv.text = "主动发起"
            }

        }else{
            if (this.data?.offset_type == "1") {
                debtCounteractZtValueTv.text = "主动发起"
            }else{
                debtCounteractZtValueTv.text = "下级发起"
            }
        }
    }

    override fun getData() {
        super.getData()
        // Requests the header and the first list page together, both using the same user_id and
        // id.
        mPresenter?.requestHeader(requestHeader())
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        // Load-more sends the same user_id and id as the first request.
        mPresenter?.loadMore(request())
    }

    private fun requestHeader(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("user_id", Utils.isEmptySetValue(userId))
        params.put("id", Utils.isEmptySetValue(id))
        // Only the header request can carry "type"; request() never adds it.
        if (status==1){
            params.put("type", "2")
        }
        return params
    }

    private fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("user_id", Utils.isEmptySetValue(userId))
        params.put("id", Utils.isEmptySetValue(id))
        return params
    }

    /**
     * These are assigned in initViews, so initHeader must not run before that.
     */
    lateinit var debtTitleTv: TextView
    lateinit var teamPeopleNumValueTv: TextView //品牌
    lateinit var teamPeopleActiveValueTv: TextView //订货单价
    lateinit var teamPeopleInventoryValueTv: TextView
    lateinit var debtCounteractNumValueTv: TextView
    lateinit var debtCounteractTimeValueTv: TextView
    lateinit var debtCounteractZtValueTv: TextView

    override fun onSuccess(entity: BaseResponse<TeamCounteracDetailHeaderBean>) {
        // Closes the loading indicator opened by showLoading in initViews.
        dismissDialog()
        data = entity.data
        initHeader()
    }

    override fun onFail(entity: BaseResponse<TeamCounteracDetailHeaderBean>) {
        dismissDialog()
        showToast(entity.msg)

    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamCounteracDetailBottomBean>>?) {
        // The first argument is false for a refresh and true for load-more in onLoadSuccess.
        setData(false, false, entity)

    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamCounteracDetailBottomBean>>?) {
        setData(true, false, entity)
    }
}
