/*
 * Shows the detail of one team debt offset record, opened through an ARouter route that injects
 * the status, id and recordId extras. initParams copies these extras into the base class's fields.
 * initHeader inflates a header with a title and a vertical key-value list and attaches it above
 * mAdapter's rows. initHeaderData then fills the header from the base class's data, so it must run
 * after initHeader, or the lateinit views throw.
 */
package cn.yc.onepro.moduleFq.debt.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.yc.onepro.R
import cn.yc.onepro.bean.FqKeyValueBean
import cn.yc.onepro.module.homeDeal.adapter.DetailKeyAdapter
import cn.yc.onepro.moduleFq.debt.base.BaseTeamCounteractDetailActivity
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/fq/debt/counteract/detail")
class FqTeamCounteractDetailActivity : BaseTeamCounteractDetailActivity() {


    @JvmField
    @Autowired(name = "status")
    var statusChild: Int = 0

    @JvmField
    @Autowired(name = "id")
    var userIdChild: String = ""
    @JvmField
    @Autowired(name = "recordId")
    var idChild: String = ""

    private var headerAdapter: DetailKeyAdapter? = null
    private lateinit var debtTitleTv: TextView
    private lateinit var recyclerHeaderView: RecyclerView
    /**
     * Registers this activity with the injection component before it is used.
     */
    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * The "id" extra becomes userId and "recordId" becomes id.
     */
    override fun initParams() {
        userId = userIdChild
        id = idChild
        status = statusChild
    }

    override fun initHeader() {
        val view = View.inflate(
            mContext,
            R.layout.fq_team_debt_counteract_detail_header_layout,
            null
        )
        // The title id comes from the cn.yc.ruika R class, not this module's R.
        debtTitleTv = view.findViewById(cn.yc.ruika.R.id.debtTitleTv)
        recyclerHeaderView = view.findViewById(R.id.recyclerHeaderView)
        recyclerHeaderView.layoutManager = LinearLayoutManager(
            mContext, RecyclerView.VERTICAL,
            false
        )
        headerAdapter = DetailKeyAdapter()
        recyclerHeaderView.adapter = headerAdapter
        // Added as a header, it scrolls with mAdapter's list.
        mAdapter.addHeaderView(view)
    }

    override fun initHeaderData() {
        debtTitleTv.text = Utils.setEmptyDouble1(data?.offset_money)
        val headerDatas = ArrayList<FqKeyValueBean>()
        headerDatas.add(FqKeyValueBean("货款订单号", data?.loan_order_num))
        headerDatas.add(FqKeyValueBean("剩余应还金额", "${Utils.isEmptySetDouble1(data?.lave_money)}元"))
        headerDatas.add(FqKeyValueBean("终端类型", data?.brand_name))
        headerDatas.add(FqKeyValueBean("终端单价", "${Utils.isEmptySetDouble1(data?.terminal_price)}元"))
        headerDatas.add(FqKeyValueBean("终端数量", "${Utils.isEmptySetInt(data?.terminal_num)}台"))
        headerDatas.add(FqKeyValueBean("剩余欠款金额", "${Utils.isEmptySetDouble1(data?.lave_offset_money)}元"))
        // Six fixed rows come before this block and two after it. A non-empty lave_offset_money
        // adds the method row. processing_method "1" adds two more rows, for 11 in total; any
        // other value, null included, gives 9. An empty value gives 8.
        if (!TextUtils.isEmpty(data?.lave_offset_money)) {
            headerDatas.add(
                FqKeyValueBean(
                    "欠款处理方式", if (
                        data?.processing_method == "1"
                    ) "货款调整" else "已线下支付"
                )
            )
            if (data?.processing_method == "1") {
                headerDatas.add(
                    FqKeyValueBean(
                        "货款期数",
                        "${Utils.isEmptySetInt(data?.loan_period)}期"
                    )
                )
                headerDatas.add(
                    FqKeyValueBean(
                        "每期约还",
                        "${Utils.isEmptySetDouble1(data?.every_period_money)}元"
                    )
                )
            }
        }
        headerDatas.add(FqKeyValueBean("抵消时间", data?.create_time))
        headerDatas.add(FqKeyValueBean("抵消订单号", data?.order_num))
        // The list is cleared before the new rows are set.
        headerAdapter?.setList(null)
        headerAdapter?.setNewData(headerDatas)
    }
}
