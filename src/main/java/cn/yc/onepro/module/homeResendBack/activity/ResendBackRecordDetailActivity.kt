/*
 * Shows one return record as a header (the other party, return date, terminal type, terminal count
 * and a coloured status badge) above a paged list of its terminals. initViews builds the adapter
 * and header, then getData asks the presenter for the header and the first list page at the same
 * time. onSuccess fills the header and, depending on route status and record status, shows the
 * revoke link or adds the accept/refuse bar. A successful revoke, a successful accept, or a
 * RESULT_OK with request code 120 from the refuse screen each post MessageResendBackEvent, set
 * RESULT_OK for the caller and finish this screen.
 */
package cn.yc.onepro.module.homeResendBack.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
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
import cn.yc.onepro.bean.ResendBackDetailHeaderBean
import cn.yc.onepro.bean.TransRecordBottomBean
import cn.yc.onepro.event.MessageResendBackEvent
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordDetailContacts
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordDetailPresenter
import cn.yc.onepro.module.homeTrans.adapter.TransRecordDetailAdapter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

/**退回记录详情
 * Route status 1 = the sender's own return (it may be revoked while pending), 2 = a return received
 * from a subordinate (it may be accepted or refused while pending).
 */
@Route(path = "/sun4/main/resend/back/record/detail")
class ResendBackRecordDetailActivity : SunBaseRecycleActivity<ResendBackRecordDetailPresenter, TransRecordDetailAdapter, TransRecordBottomBean>(), ResendBackRecordDetailContacts.IView {

    /**
     * Starts at 1 until route injection replaces it. request() sends it as "type", and onSuccess
     * uses it to choose between the sender's and the receiver's status labels.
     */
    @JvmField
    @Autowired(name = "status")
    var status: Int = 1
    /**
     * Passed through Utils.isEmptySetValue before it goes into each map sent: the header, the
     * list, revoke and receive.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String? = null
    /**
     * Row position from the caller, echoed back in the result.
     */
    @JvmField
    @Autowired(name = "position")
    var position: Int = 0
    /**
     * The header views are lateinit and are bound in initHeader. initViews calls initHeader before
     * getData, so the presenter callbacks find them set.
     */
    private lateinit var iconIv: ImageView
    private lateinit var transRecordNameTv: TextView
    private lateinit var transRecordDescTv: TextView
    private lateinit var transRecordStatusTv: TextView
    private lateinit var transRecordBrandTv: TextView
    private lateinit var transRecordNumTv: TextView
    private lateinit var recordAllDescValueTv: TextView
    private lateinit var recordTerminalNumTv: TextView
    /**
     * The last header response. initBottom reads its terminal_num, and the refuse screen is given
     * it.
     */
    private var headerData: ResendBackDetailHeaderBean? = null
    /**
     * The bar most recently added to mFlBottom, or null before the first one.
     */
    private var bottomView: View? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Order matters here. The adapter must exist before initHeader adds the header view to it, and
     * initHeader must run before getData because the header callbacks write into the views it
     * binds.
     */
    override fun initViews() {
        super.initViews()
        // Fills status, id and position from the route extras before they are read.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_resend_back_record_detail)
        mAdapter = TransRecordDetailAdapter()
        init(mAdapter)
        initHeader()
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setBackgroundColor(mContext.resources.getColor(R.color.white))
        getData()
    }

    private fun initHeader() {
        val header = View.inflate(mContext, R.layout.resend_back_detail_header_layout, null)
        mAdapter.addHeaderView(header)
        iconIv = header.findViewById(R.id.iconIv)
        transRecordNameTv = header.findViewById(R.id.transRecordNameTv)
        transRecordDescTv = header.findViewById(R.id.transRecordDescTv)
        transRecordStatusTv = header.findViewById(R.id.transRecordStatusTv)
        transRecordBrandTv = header.findViewById(R.id.transRecordBrandTv)
        transRecordNumTv = header.findViewById(R.id.transRecordNumTv)
        recordAllDescValueTv = header.findViewById(R.id.recordAllDescValueTv)
        recordTerminalNumTv = header.findViewById(R.id.recordTerminalNumTv)
        // onSuccess makes this link visible for an own, pending return (route status 1, record
        // status 1). Tapping it asks for confirmation before revoking.
        recordAllDescValueTv.setOnClickListener {
            showUserToast()
        }
    }

    /**
     * Two requests go out, each with a fresh map. The header answers through onSuccess or onFail,
     * and the list answers through the refresh callbacks.
     */
    override fun getData() {
        super.getData()
        mPresenter?.requestHeader(request())
        mPresenter?.request(request())
    }

    /**
     * Load-more pages only the terminal list. The header is not requested again.
     */
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * Builds a new map on each call, so nothing written into one request's map reaches the next.
     * "type" carries the route status, for example "2" for a return received from a subordinate.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["type"] = status.toString()
        map["id"] = Utils.isEmptySetValue(id)
        return map
    }

    /**
     * 撤回退回: confirms first, then sends the record id.
     */
    private fun showUserToast() {
        // A style-two dialog. The left button only closes it. The right button closes it, shows
        // the loading dialog and sends the revoke, whose answer (onSuccessRevoke or onFailRevoke)
        // dismisses the loading dialog.
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setContext(getString(R.string.toast_resend_back_detail))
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
     * 接收 / 拒绝 bar for a pending return received from a subordinate.
     */
    private fun initBottom() {
        val bottom = View.inflate(mContext, R.layout.trans_record_detail_bottom_layout, null)
        val selectNumTv = bottom.findViewById<TextView>(R.id.selectNumTv)
        val selectRefuseTv = bottom.findViewById<View>(R.id.selectRefuseTv)
        val selectAllTv = bottom.findViewById<TextView>(R.id.selectAllTv)
        // onSuccess calls this on every header load, so the previous bar is removed first and
        // mFlBottom never holds two bars.
        bottomView?.let { mFlBottom.removeView(it) }
        bottomView = bottom
        mFlBottom.addView(bottom)
        // Reads the headerData field, which onSuccess assigns before it calls initBottom.
        selectNumTv.text = String.format(getString(R.string.trans_terminal_num), Utils.isEmptySetInt(headerData?.terminal_num))
        selectAllTv.setText(R.string.resend_back_receive)
        // Refusing happens on a separate screen that gets the header and the row position.
        // onActivityResult forwards that screen's RESULT_OK (request code 120) to this screen's
        // caller.
        selectRefuseTv.setOnClickListener {
            RouterUtils.getInstance().launchResendBackRefuse(mContext, headerData, position)
        }
        selectAllTv.setOnClickListener {
            showDialog()
            val map = HashMap<String, String>()
            map["id"] = Utils.isEmptySetValue(id)
            // type 2 accepts the return; the refuse screen sends type 3 with a reason.
            map["type"] = "2"
            mPresenter?.receive(map)
        }
    }

    override fun onSuccess(entity: BaseResponse<ResendBackDetailHeaderBean>) {
        dismissDialog()
        // The local headerData shadows the field. The field is assigned on the next line, so
        // initBottom reads the same value that is drawn here.
        val headerData = entity.data
        this.headerData = headerData
        transRecordNameTv.text = "${Utils.isEmptySetValue(headerData?.name)}  ${Utils.isEmptySetValue(headerData?.phone)}"
        transRecordDescTv.text = "退回日期：${Utils.isEmptySetValue(headerData?.transfer_time)}"
        transRecordBrandTv.text = "终端类型：${Utils.isEmptySetValue(headerData?.brand_name)}"
        transRecordNumTv.text = String.format(mContext.getString(R.string.trans_terminal_num_detail), Utils.isEmptySetInt(headerData?.terminal_num))
        recordTerminalNumTv.text = String.format(mContext.getString(R.string.trans_record_detail_detail), Utils.isEmptySetInt(headerData?.terminal_num))
        GlideUtils.loadImageRound(mContext, headerData?.avatar, iconIv, 4, R.drawable.ic_default_icon)

        // Route status 1 shows the sender's labels, and any other route status shows the
        // receiver's. A record status outside 1 to 4 leaves the badge untouched. Example: route 2
        // with record status 1 adds the accept/refuse bar and a blue 待处理 badge.
        if (status == 1) {
            when (headerData?.status) {
                1 -> {//等待对方确认
                    recordAllDescValueTv.visibility = View.VISIBLE
                    setStatus(transRecordStatusTv, R.drawable.shape_trans_blue, mContext.resources.getColor(R.color.color_4E7BF5), "等待对方确认")
                }
                2 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_green, mContext.resources.getColor(R.color.color_40B954), "对方已确认")
                3 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_red, mContext.resources.getColor(R.color.color_F54E5A), "对方已拒绝")
                4 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_grad, mContext.resources.getColor(R.color.color_8c8c8c), "退回已撤回")
            }
        } else {
            when (headerData?.status) {
                1 -> {//待处理
                    initBottom()
                    setStatus(transRecordStatusTv, R.drawable.shape_trans_blue, mContext.resources.getColor(R.color.color_4E7BF5), "待处理")
                }
                2 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_green, mContext.resources.getColor(R.color.color_40B954), "已完成")
                3 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_red, mContext.resources.getColor(R.color.color_F54E5A), "已拒绝")
                4 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_grad, mContext.resources.getColor(R.color.color_8c8c8c), "已撤销")
            }
        }
    }

    /**
     * Sets the text, colour and background together, so switching state restyles the badge
     * completely.
     */
    fun setStatus(textTv: TextView, bg: Int, color: Int, text: String) {
        textTv.text = text
        textTv.setTextColor(color)
        textTv.setBackgroundResource(bg)
    }

    /**
     * Shows the server's message. The header views keep whatever they already showed.
     */
    override fun onFail(entity: BaseResponse<ResendBackDetailHeaderBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * The event lets other screens refresh. The result carries only position, which
     * ResendBackSearchActivity uses to mark that row as status 4.
     */
    override fun onSuccessRevoke(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_resend_back_revoke)
        EventBus.getDefault().post(MessageResendBackEvent())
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
     * Unlike the revoke result, this one also carries the route status and a type.
     */
    override fun onSuccessReceive(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success)
        EventBus.getDefault().post(MessageResendBackEvent())
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", status)
        // Type 2 tells the caller the return was accepted.
        intent.putExtra("type", 2)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onFailReceive(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * The list callbacks do not dismiss the loading dialog; only the header, revoke and receive
     * callbacks do.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordBottomBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransRecordBottomBean>>?) {
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refuse screen's result goes on to this screen's caller.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            EventBus.getDefault().post(MessageResendBackEvent())
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
