/*
 * Shows one payment record's detail. Route parameters are injected into fields and sent through
 * the presenter as a request map. The response fills a header of summary text views and a list
 * below it. initViews builds the adapter, attaches the header and starts the request.
 * onRefreshSuccess writes the header, then passes the response's list to the base class through
 * setResponse. The header views are lateinit and are assigned only in initHeader, so initHeader
 * must run before any response arrives.
 */
package cn.yc.onepro.moduleFq.debt.activity

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FqPaymentDetailBean
import cn.yc.onepro.moduleFq.debt.adapter.FqPaymentDetailAdapter
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtPaymentDetailContacts
import cn.yc.onepro.moduleFq.debt.mvp.FqDebtPaymentDetailPresenter
import cn.yc.onepro.utils.CopyUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 付款记录详情
 */
@Route(path = "/sun4/team/fq/debt/payment/detail")
class FqPaymentRecordDetailActivity : SunBaseRecycleActivity<FqDebtPaymentDetailPresenter, FqPaymentDetailAdapter, FqPaymentDetailBean.FqPaymentListBean>(),
    FqDebtPaymentDetailContacts.IView {

    /**
     * The route key "recordId" is sent as the request's "id".
     */
    @Autowired(name = "recordId")
    @JvmField
    var id: String? = null

    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    /**
     * The route key "id" lands here and is sent as "user_id", not as the record id.
     */
    @Autowired(name = "id")
    @JvmField
    var userId: String? = null

    /**
     * Assigned in initHeader from the inflated header layout. Reading any of these views before
     * that throws.
     */
    private lateinit var debtMoneyTv: TextView
    private lateinit var debtYqMoneyTv: TextView
    private lateinit var debtYqTv: TextView
    private lateinit var hbOrderNumTv: TextView
    private lateinit var hbOrderDateTv: TextView
    private lateinit var hkOrderNumTv: TextView
    private lateinit var hkOrderDateTv: TextView

    override fun initInject() = activityComponent.inject(this)

    override fun initViews() {
        super.initViews()

        // Must come before getData so that id and userId hold the route values when the request
        // map is built.
        ARouter.getInstance().inject(this)

        mComTitle.setTitle(R.string.title_fq_debt_hk_detail)
        // Created first because init receives it and initHeader adds the header to it.
        mAdapter = FqPaymentDetailAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // The whole list arrives in one response, so only pull-to-refresh stays enabled.
        mRefreshLayout.setEnableLoadMore(false)
        initHeader()

        getData()
    }

    fun initHeader(){
        // Inflated with a null parent and added as an adapter header, so it scrolls with the list
        // rows.
        val headerView = View.inflate(mContext, R.layout.fq_payment_detail_header, null)
        debtMoneyTv = headerView.findViewById(R.id.debtMoneyTv)
        debtYqTv = headerView.findViewById(R.id.debtYqTv)
        debtYqMoneyTv = headerView.findViewById(R.id.debtYqMoneyTv)

        hbOrderNumTv = headerView.findViewById(R.id.hbOrderNumTv)
        hbOrderDateTv = headerView.findViewById(R.id.hbOrderDateTv)
        hkOrderNumTv = headerView.findViewById(R.id.hkOrderNumTv)
        hkOrderDateTv = headerView.findViewById(R.id.hkOrderDateTv)

        mAdapter.addHeaderView(headerView)
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        // isEmptySetValue turns each nullable value into the non-null String that the map
        // requires.
        map["id"] = Utils.isEmptySetValue(id)
        map["user_id"] = Utils.isEmptySetValue(userId)
        mPresenter?.request(map)
    }

    /**
     * A null entity or data still reaches every view, because each value passes through
     * isEmptySetValue first.
     */
    override fun onRefreshSuccess(entity: BaseResponse<FqPaymentDetailBean>?) {
        val data = entity?.data
        // This uses the library's Utils, not the app's Utils used further down. The value is
        // passed with an 18dp size and the unit string with a 12dp size, both in the same colour.
        debtMoneyTv.text = TextUtils.setTwoColors(cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.loan_money), ScreenTools.dip2px(mContext, 18f), ContextCompat.getColor(mContext, R.color.color_4E7BF5),
            "元", ScreenTools.dip2px(mContext, 12f), ContextCompat.getColor(mContext, R.color.color_4E7BF5))
        debtYqTv.text = TextUtils.setTwoColors(cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.loan_period?.toString()), ScreenTools.dip2px(mContext, 18f), ContextCompat.getColor(mContext, R.color.color_212121),
            "期", ScreenTools.dip2px(mContext, 12f), ContextCompat.getColor(mContext, R.color.color_212121))
        debtYqMoneyTv.text = TextUtils.setTwoColors(cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.lave_period?.toString()), ScreenTools.dip2px(mContext, 18f), ContextCompat.getColor(mContext, R.color.color_212121),
            "期", ScreenTools.dip2px(mContext, 12f), ContextCompat.getColor(mContext, R.color.color_212121))

        // Each order view holds a label, a line break, then the value.
        hbOrderNumTv.text = "划拨订单号\n${Utils.isEmptySetValue(data?.transfer_order_num)}"
        hbOrderDateTv.text = "划拨日期\n${Utils.isEmptySetValue(data?.transfer_date)}"
        hkOrderNumTv.text = "货款订单号\n${Utils.isEmptySetValue(data?.loan_order_num)}"
        hkOrderDateTv.text = "入账日期\n${Utils.isEmptySetValue(data?.loan_date)}"

        // Sets up copy handling for each order number on its own view. The date views get none.
        CopyUtils.copyOrderNum(mContext, Utils.isEmptySetValue(data?.transfer_order_num), hbOrderNumTv)
        CopyUtils.copyOrderNum(mContext, Utils.isEmptySetValue(data?.loan_order_num), hkOrderNumTv)

        // Runs after the header is filled, so the list update comes from the same response.
        setResponse(false, entity)
    }

    /**
     * Wraps the detail's list in a new BaseResponse, because setData takes a response whose data
     * is the row list. A null list is passed on unchanged, and setData receives false for both
     * flags.
     */
    fun setResponse(isLoadMore: Boolean, entity: BaseResponse<FqPaymentDetailBean>?) {
        val response = BaseResponse<List<FqPaymentDetailBean.FqPaymentListBean>>()
        val list = entity?.data?.list
        response.data = list
        setData(false, false, response)
    }

}
