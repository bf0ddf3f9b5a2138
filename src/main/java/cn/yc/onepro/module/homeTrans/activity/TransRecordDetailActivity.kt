/*
 * Shows the detail of one transfer record: a header of record fields above a paged list of rows,
 * with actions that depend on the record's state. ARouter fills status, id and position in
 * initViews, and everything after that reads them: the title, the pay-way hint and the request
 * map. getData sends a header request and a list request. The header callback fills the header
 * views and, depending on the routed status and the record's own status, shows a revoke link or an
 * accept/refuse bottom bar. A successful revoke or receive finishes the activity with position in
 * the result so the caller can update its row.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils.dismiss
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TransRecordBottomBean
import cn.yc.onepro.bean.TransRecordHeaderBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.homeTrans.adapter.TransRecordDetailAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransRecordDetailContacts
import cn.yc.onepro.module.homeTrans.mvp.TransRecordDetailPresenter
import cn.yc.onepro.utils.CopyUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**划拨记录详情
 *
 */
@Route(path = "/sun4/main/transfer/record/detail")
class TransRecordDetailActivity : SunBaseRecycleActivity<TransRecordDetailPresenter, TransRecordDetailAdapter, TransRecordBottomBean>(), TransRecordDetailContacts.IView {

    @JvmField
    @Autowired(name = "status")
    var status: Int = 1
    /**
     * Sent as "id" in every request map after passing through Utils.isEmptySetValue, so a null
     * here never reaches the map as null.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String? = null
    /**
     * Not used in any request; it is only echoed back in result intents and handed to the refuse
     * screen.
     */
    @JvmField
    @Autowired(name = "position")
    var position: Int = 0
    private lateinit var iconIv: ImageView
    private lateinit var transRecordNameTv: TextView
    private lateinit var transRecordDescTv: TextView
    private lateinit var transRecordStatusTv: TextView
    private lateinit var transRecordStatusDescTv: TextView
    private lateinit var transRecordBrandTv: TextView
    private lateinit var transRecordNumTv: TextView
    private lateinit var reasonLl: View
    private lateinit var reasonTv: TextView
    private lateinit var recordUnitTv: TextView
    private lateinit var recordNumTv: TextView
    private lateinit var recordAllMoneyTv: TextView
    private lateinit var recordPayWayTv: TextView
    private lateinit var recordFirstRatioTv: TextView
    private lateinit var recordAllDescTv: TextView
    private lateinit var recordTimeTv: TextView
    private lateinit var recordOrderNumTv: TextView
    private lateinit var recordTerminalNumTv: TextView
    private lateinit var selectNumTv: TextView
    private lateinit var selectRefuseTv: View
    private lateinit var selectAllTv: View
    private lateinit var recordAllDescValueTv: TextView
    /**
     * Latest header response. initBottom and showReceiveWay read it, so they must run after it is
     * assigned at the start of initHeader(headerData).
     */
    private var headerData: TransRecordHeaderBean? = null
    /**
     * Keeps the bar added to mFlBottom so that a repeated header load removes the old bar instead
     * of stacking a second one.
     */
    private var bottomView: View? = null
    private lateinit var recordPayWayHintTv: TextView
    private lateinit var recordFirstRatioRl: View
    private lateinit var recordTimeValueTv: TextView
    private lateinit var receiveWayRl: View
    private lateinit var receiveWayValueTv: TextView
    private lateinit var recordFqNumRl: View
    private lateinit var recordFqNumTv: TextView
    private lateinit var recordFqMoneyRl: View
    private lateinit var recordFqMoneyTv: TextView
    private lateinit var dxNumRl: View
    private lateinit var dxNumTv: TextView
    private lateinit var hbOrderNumTv: TextView
    private lateinit var recordSafeguardDayDescTv: TextView

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before any read of status or id; until then the fields hold their defaults
        // (status 1, id null).
        ARouter.getInstance().inject(this)
        if (status == 3) {
            mComTitle.setTitle(R.string.title_detail)
        } else {
            mComTitle.setTitle(R.string.title_trans_record_detail)
        }

        // The adapter must exist and be passed to init before initHeader, because initHeader
        // attaches its header view to mAdapter.
        mAdapter = TransRecordDetailAdapter()
        init(mAdapter)
        initHeader()
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setBackgroundColor(mContext.resources.getColor(R.color.white))
        // Starts both requests right away, so the lateinit header views must already be bound by
        // initHeader above.
        getData()
    }

    /**
     * Binds every lateinit header view. A header response arriving before this ran would throw on
     * the first unbound field.
     */
    private fun initHeader() {
        val header = View.inflate(mContext, R.layout.trans_record_detail_header_layout, null)
        mAdapter.addHeaderView(header)
        iconIv = header.findViewById(R.id.iconIv)
        transRecordNameTv = header.findViewById(R.id.transRecordNameTv)
        transRecordDescTv = header.findViewById(R.id.transRecordDescTv)
        transRecordStatusTv = header.findViewById(R.id.transRecordStatusTv)
        transRecordStatusDescTv = header.findViewById(R.id.transRecordStatusDescTv)
        transRecordBrandTv = header.findViewById(R.id.transRecordBrandTv)
        transRecordNumTv = header.findViewById(R.id.transRecordNumTv)
        reasonLl = header.findViewById(R.id.reasonLl)
        reasonTv = header.findViewById(R.id.reasonTv)
        recordUnitTv = header.findViewById(R.id.recordUnitTv)
        recordNumTv = header.findViewById(R.id.recordNumTv)
        recordAllMoneyTv = header.findViewById(R.id.recordAllMoneyTv)
        recordPayWayTv = header.findViewById(R.id.recordPayWayTv)
        recordFirstRatioTv = header.findViewById(R.id.recordFirstRatioTv)
        recordAllDescValueTv = header.findViewById(R.id.recordAllDescValueTv)
        recordAllDescTv = header.findViewById(R.id.recordAllDescTv)
        recordTimeTv = header.findViewById(R.id.recordTimeTv)
        recordOrderNumTv = header.findViewById(R.id.recordOrderNumTv)
        recordTerminalNumTv = header.findViewById(R.id.recordTerminalNumTv)
        recordFirstRatioRl = header.findViewById(R.id.recordFirstRatioRl)
        recordTimeValueTv = header.findViewById(R.id.recordTimeValueTv)
        recordPayWayHintTv = header.findViewById(R.id.recordPayWayHintTv)

        receiveWayValueTv = header.findViewById(R.id.receiveWayValueTv)
        receiveWayRl = header.findViewById(R.id.receiveWayRl)

        recordFqNumTv = header.findViewById(R.id.recordFqNumTv)
        recordFqMoneyTv = header.findViewById(R.id.recordFqMoneyTv)
        recordFqNumRl = header.findViewById(R.id.recordFqNumRl)
        recordFqMoneyRl = header.findViewById(R.id.recordFqMoneyRl)

        dxNumRl = header.findViewById(R.id.dxNumRl)
        dxNumTv = header.findViewById(R.id.dxNumTv)

        hbOrderNumTv = header.findViewById(R.id.hbOrderNumTv)
        recordSafeguardDayDescTv = header.findViewById(R.id.recordSafeguardDayDescTv)

        // For status 3 or any other value, the hint keeps the text from the layout.
        if (status == 2) {
            recordPayWayHintTv.setText(R.string.trans_record_detail_pay_way_one)
        } else if (status == 1) {
            recordPayWayHintTv.setText(R.string.trans_record_detail_pay_way)
        }

        // This view is made visible only when the routed status is 1 and the record status is 1.
        // Tapping it opens the revoke confirmation.
        recordAllDescValueTv.setOnClickListener {
            showUserToast()
        }
    }

    /**
     * The two requests are independent; nothing here orders their callbacks, so the list may fill
     * before the header or after it.
     */
    override fun getData() {
        super.getData()
        mPresenter?.requestHeader(request())
        mPresenter?.request(request())
    }

    /**
     * Load-more requests only further list pages; the header is not fetched again.
     */
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * The key "type" carries status. For example, status 2 and id "abc" give {type="2", id="abc"}.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["type"] = status.toString()
        map["id"] = Utils.isEmptySetValue(id)
        return map
    }

    /**
     * Two-button dialog: the left button only dismisses it. The right button dismisses it, shows
     * the loading dialog and sends revoke with only "id", no "type". The result arrives in
     * onSuccessRevoke or onFailRevoke.
     */
    private fun showUserToast() {
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setContext(getString(R.string.toast_record_detail))
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                dismiss(mComToastDialog)
            }

            override fun rightListener() {
                dismiss(mComToastDialog)
                showDialog()
                val map = HashMap<String, String>()
                map["id"] = Utils.isEmptySetValue(id)
                mPresenter?.revoke(map)
            }
        })
        mComToastDialog.show()

    }

    /**
     * Header loaded: close any loading dialog, then fill the header from the response data, which
     * may be null.
     */
    override fun onSuccess(entity: BaseResponse<TransRecordHeaderBean>) {
        dismissDialog()
        initHeader(entity.data)
    }

    /**
     * Reached only for a routed status other than 1 with record status 1. It inflates a fresh bar,
     * replacing any earlier one, and shows down_money formatted through the unit_money string.
     */
    private fun initBottom() {
        val bottom = View.inflate(mContext, R.layout.trans_record_detail_bottom_layout, null)
        selectNumTv = bottom.findViewById(R.id.selectNumTv)
        selectRefuseTv = bottom.findViewById(R.id.selectRefuseTv)
        selectAllTv = bottom.findViewById(R.id.selectAllTv)
        bottomView?.let { mFlBottom.removeView(it) }
        bottomView = bottom
        mFlBottom.addView(bottom)
        selectNumTv.text = String.format(getString(R.string.unit_money), Utils.isEmptySetDouble1(headerData?.down_money))
        selectRefuseTv.setOnClickListener {
            // Passes the whole header record and the list position to the refuse screen.
            RouterUtils.getInstance().launchTlMgRefuse(mContext, headerData, position)
        }
        // 接收划拨
        selectAllTv.setOnClickListener {
            // Sends receive with only "id". The result arrives in onSuccessReceive or
            // onFailReceive.
            showDialog()
            val map = HashMap<String, String>()
            map["id"] = Utils.isEmptySetValue(id)
            mPresenter?.receive(map)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initHeader(headerData: TransRecordHeaderBean?) {
        // With null data, the top text fields show the isEmptySet* fallbacks and the whole apply
        // block below is skipped, so no status, price or visibility is changed.
        this.headerData = headerData
        transRecordNameTv.text = "${Utils.isEmptySetValue(headerData?.name)}  ${Utils.isEmptySetValue(headerData?.phone)}"
        transRecordDescTv.text = "划拨日期：${Utils.isEmptySetValue(headerData?.transfer_time)}"
        transRecordBrandTv.text = "终端类型：${Utils.isEmptySetValue(headerData?.brand_name)}"
        transRecordNumTv.text = String.format(mContext.getString(R.string.trans_terminal_num_detail), Utils.isEmptySetInt(headerData?.terminal_num))

        val image = headerData?.avatar

        GlideUtils.loadImageRound(mContext, image, iconIv, 4, R.drawable.ic_default_icon)

        headerData?.apply {
            if (is_postponed == "1") {
                // Looked up through the activity rather than the header reference, unlike the
                // other header views.
                val recordSafeguardDayRl = findViewById<RelativeLayout>(R.id.recordSafeguardDayRl)
                recordSafeguardDayRl.visibility = View.VISIBLE
                findViewById<TextView>(R.id.recordSafeguardDayTv).text = Utils.isEmptySetValue(postponed_date)
            }

            // pay_type 1 shows the first-ratio row as the formatted down_proportion followed by
            // "%", for example a formatted value v gives "v%". Any other pay_type shows the
            // all-pay text and leaves that row as laid out.
            if (pay_type == 1) {
                recordFirstRatioRl.visibility = View.VISIBLE
                recordFirstRatioTv.text = Utils.isEmptySetDouble1(down_proportion) + "%"
                recordPayWayTv.setText(R.string.transfer_loans)
            } else {
                recordPayWayTv.setText(R.string.transfer_all_pay)
            }
            recordUnitTv.text = Utils.isEmptySetDouble1(terminal_price)//终端价格
            recordNumTv.text = Utils.isEmptySetInt(terminal_num)//终端数量
            recordAllMoneyTv.text = Utils.isEmptySetDouble1(all_money)//终端总金额
            recordTimeValueTv.text = Utils.isEmptySetValue(time)
            recordOrderNumTv.text = Utils.isEmptySetValue(order_num)
            // The order number text is set first and then handed with its view to
            // CopyUtils.copyOrderNum.
            CopyUtils.copyOrderNum(mContext, Utils.isEmptySetValue(order_num), recordOrderNumTv)
            recordTerminalNumTv.text = String.format(mContext.getString(R.string.trans_record_detail_detail), Utils.isEmptySetInt(terminal_num))

            // The format receives three arguments in order: terminal count, down money and loan
            // money.
            recordAllDescTv.text = String.format(mContext.getString(R.string.trans_record_detail_all_desc),
                    Utils.isEmptySetInt(terminal_num), Utils.isEmptySetDouble1(down_money), Utils.isEmptySetDouble1(loan_money))

            // Inside the installment mode, each row is made visible only when its field is
            // non-empty. Nothing here hides a row again, so a row's initial visibility comes from
            // the layout.
            if (UserBaseManager.isFq()) {
                //分期
                if (!TextUtils.isEmpty(loan_period)) {
                    recordFqNumRl.visibility = View.VISIBLE
                    recordFqNumTv.text = String.format(mContext.getString(R.string.unit_qi), Utils.isEmptySetInt(loan_period))
                }

                if (!TextUtils.isEmpty(every_period_money)) {
                    recordFqMoneyRl.visibility = View.VISIBLE
                    recordFqMoneyTv.text = Utils.isEmptySetDouble(every_period_money)
                }

                // Fixed labels that overwrite the layout text only in installment mode.
                hbOrderNumTv.text = "划拨订单号"
                recordSafeguardDayDescTv.text = "入账日期"

                if (status == 2) {
                    dxNumRl.visibility = View.VISIBLE
                    dxNumTv.text = Utils.isEmptySetValue(loan_order_num)
                }
            }

            // The routed status picks the text set, and the record status (1 to 4) picks the case.
            // Example: routed 2 with record 1 gives the bottom bar, the create-time label and the
            // blue "待处理". A record status outside 1 to 4 leaves the status view as it was.
            if (this@TransRecordDetailActivity.status == 1) {
                when (headerData?.status) {
                    1 -> {//等待对方确认
                        recordTimeTv.setText(R.string.trans_create_time)
                        recordAllDescValueTv.visibility = View.VISIBLE
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_blue, mContext.resources.getColor(R.color.color_4E7BF5), "等待对方确认")
                    }
                    2 -> {//已确认
                        showReceiveWay()
                        recordTimeTv.setText(R.string.trans_sure_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_green, mContext.resources.getColor(R.color.color_40B954), "对方已确认")
                    }
                    3 -> {//拒绝
                        transRecordStatusDescTv.visibility = View.VISIBLE
                        reasonLl.visibility = View.VISIBLE
                        reasonTv.text = Utils.isEmptySetValue(headerData?.reason)
                        recordTimeTv.setText(R.string.trans_refuse_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_red, mContext.resources.getColor(R.color.color_F54E5A), "对方已拒绝")
                    }
                    4 -> {//已撤回
                        transRecordStatusDescTv.visibility = View.VISIBLE
                        recordTimeTv.setText(R.string.trans_reback_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_grad, mContext.resources.getColor(R.color.color_8c8c8c), "划拨已撤回")
                    }
                }
            } else {
                when (headerData?.status) {
                    1 -> {//待处理
                        initBottom()
                        recordTimeTv.setText(R.string.trans_create_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_blue, mContext.resources.getColor(R.color.color_4E7BF5), "待处理")
                    }
                    2 -> {//已处理
                        showReceiveWay()
                        recordTimeTv.setText(R.string.trans_sure_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_green, mContext.resources.getColor(R.color.color_40B954), "已完成")
                    }
                    3 -> {//拒绝
                        transRecordStatusDescTv.visibility = View.VISIBLE
                        reasonLl.visibility = View.VISIBLE
                        reasonTv.text = Utils.isEmptySetValue(headerData?.reason)
                        recordTimeTv.setText(R.string.trans_refuse_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_red, mContext.resources.getColor(R.color.color_F54E5A), "已拒绝")
                    }
                    4 -> {//已撤回
                        transRecordStatusDescTv.visibility = View.VISIBLE
                        recordTimeTv.setText(R.string.trans_reback_time)
                        setStatus(transRecordStatusTv, R.drawable.shape_trans_grad, mContext.resources.getColor(R.color.color_8c8c8c), "已撤回")
                    }
                }
            }
        }
    }

    /**
     * Public and called from the record-status-2 branches. receive_method "1" shows active
     * receipt; any other value, including null, shows automatic receipt.
     */
    fun showReceiveWay() {
        receiveWayRl.visibility = View.VISIBLE
        if (headerData?.receive_method == "1") {
            receiveWayValueTv.text = "主动接收"
        } else {
            receiveWayValueTv.text = "自动接收"
        }
    }

    /**
     * Applies text, colour and background together so that each state's badge stays consistent.
     */
    fun setStatus(textTv: TextView, bg: Int, color: Int, text: String) {
        textTv.text = text
        textTv.setTextColor(color)
        textTv.setBackgroundResource(bg)
    }

    /**
     * Header request failed: close the loading dialog and show the server message.
     */
    override fun onFail(entity: BaseResponse<TransRecordHeaderBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * Returns only position with RESULT_OK, unlike the receive result, which also carries status
     * and type.
     */
    override fun onSuccessRevoke(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_terminal_revoke)
        val intent = Intent()
        intent.putExtra("position", position)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onFailRevoke(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * Returns position, the routed status and type 2 with RESULT_OK, then closes.
     */
    override fun onSuccessReceive(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success)
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", status)
        intent.putExtra("type", 2)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Receive failed: close the loading dialog and show the server message, keeping the screen
     * open.
     */
    override fun onFailReceive(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * The first flag marks a load-more (false here, true in onLoadSuccess); the second flag is
     * false in both.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordBottomBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransRecordBottomBean>>?) {
        setData(true, false, entity)
    }

    /**
     * Dismisses dealRatePayDialog through the shared dismiss helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismiss(dealRatePayDialog)
    }

    var dealRatePayDialog: DealRatePayDialog? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 120 with RESULT_OK is handled: its data is passed on unchanged as this
        // activity's result, and the activity closes. Other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

}
