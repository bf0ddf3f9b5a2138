/*
 * Shows one day's deduction records as a list under a header with the day's title, deal count and
 * total money. When type is "1", it also adds a footer that exports the data by mail. ARouter
 * fills type and date before initViews builds the header, adapter and footer and starts the first
 * load. getData and getLoadMore pass the map from request() to the presenter, whose callbacks fill
 * the header and hand the list to setData. The date picker and setRefreshData change date, brandId
 * or deductionId and reload. In the export flow, a footer click leads to a bind prompt or to
 * getMailList, then to MailDialog and export, and onActivityResult feeds a chosen mailbox back
 * into the open dialog under request code 123.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.DayDeduction
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.bean.RsDayDetailBean
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.module.homeDeal.adapter.RsDayDeductAdapter
import cn.yc.onepro.module.homeDeal.mvp.DayDeductContacts
import cn.yc.onepro.module.homeDeal.mvp.DayDeductPresenter
import cn.yc.onepro.module.mineMailboxManager.dialog.MailDialog
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import cn.renneno.sbaselib.base.BaseDialog

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/fr/results/day/deduct")
class DayDeductFragment : SunBaseRecycleFragment<DayDeductPresenter, RsDayDeductAdapter, RsMonthDetailBean.DayList>(),
    DayDeductContacts.IView {
    /**
     * Route argument. "1" adds the export footer in initBottom, and every request sends it as
     * "type".
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = null

    /**
     * Route argument in a form DateUtils.splitDate can split. A picker selection overwrites it
     * with DateUtils.FORMAT_ONE text, and export sends it as data_time.
     */
    @Autowired(name = "date")
    @JvmField
    var date: String? = null

    /**
     * Both filters start at "-1" and are sent as brand_id and deduction_id until setRefreshData
     * replaces them.
     */
    var brandId: String? = "-1"
    var deductionId: String? = "-1"

    /**
     * Kept in a field so onActivityResult can refill the open dialog and onDestroy can dismiss it.
     */
    var mailDialog: MailDialog? = null

    /**
     * A single map reused by every request() call, so keys persist between calls. "date" is
     * written only when date is non-empty, so otherwise the last written value is sent again.
     */
    var params: HashMap<String, String> = HashMap()

    /**
     * Rebuilt on every calendar tap and dismissed after a selection.
     */
    var pvCustomTime: TimePickerView? = null

    /**
     * Header views assigned in initViews; the refresh callback writes to them.
     */
    lateinit var rsDateTv: TextView
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var rsRightTv: TextView
    lateinit var calendarIv: ImageView

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before initBottom and getData, which read type and date.
        ARouter.getInstance().inject(this)

        mComTitle.visibility = View.GONE


        // Inflated without a parent; it is attached to mFlHeader only in the branch below.
        val view = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDateTv = view.findViewById(R.id.rsDateTv)
        rsDealNumTv = view.findViewById(R.id.rsDealNumTv)
        rsMoneyTv = view.findViewById(R.id.rsMoneyTv)
        rsRightTv = view.findViewById(R.id.rsRightTv)
        calendarIv = view.findViewById(R.id.calendarIv)
        calendarIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showTimer()
            }
        })
        rsRightTv.text = mContext.getString(R.string.home_deduct_all_money)

        // The adapter, layout manager, header and margins are set up only when no adapter exists
        // yet.
        if (mAdapter == null) {
            mAdapter = RsDayDeductAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mFlHeader.addView(view)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)

            // The cast requires the RecyclerView's layout params to be
            // SmartRefreshLayout.LayoutParams; 20dp is converted to pixels and used for all four
            // margins.
            val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            val dip2px = ScreenTools.dip2px(mContext, 20f)
            layoutParams.setMargins(dip2px, dip2px, dip2px, dip2px)
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = layoutParams
        }

        // A row tap opens the deal detail with the row's id and 4; a null item passes a null id.
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int
            ) {
                val item: RsMonthDetailBean.DayList? = mAdapter.getItem(position)
                RouterUtils.getInstance().launchDealDetail(item?.id, 4)
            }
        })

        initBottom()

        showLoading()
        getData()
    }

    /**
     * Preselects the current date, or today when date splits into fewer than three parts.
     */
    private fun showTimer() {
        //时间选择器
        val selectedDate: Calendar = Calendar.getInstance()
        val splitDate = DateUtils.splitDate(date)
        // Parts are year, month, day. The month is 1-based in the text, so a month part of 5
        // becomes Calendar index 4.
        if (Utils.checkListNotNull(splitDate) && splitDate.size >= 3) {
            selectedDate.set(
                (Utils.isEmptySetInt(splitDate[0])).toInt(),
                (Utils.isEmptySetInt(splitDate[1])).toInt() - 1,
                (Utils.isEmptySetInt(splitDate[2])).toInt()
            )
        } else {
            selectedDate.set(
                selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE)
            )
        }

        // The range ends today, so later days cannot be picked.
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(1990, 1, 1)
        val endDate: Calendar = Calendar.getInstance()
        endDate.set(
            endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
            endDate.get(Calendar.DATE)
        )

        //时间选择器
        pvCustomTime = TimePickerBuilder(mContext, object :
            OnTimeSelectListener, OnTimeSelectChangeListener{
            override fun onTimeSelect(date1: Date?, v: View?) {
                // Stores the pick as the new date, then shows the progress dialog and reloads from
                // the first page with the new date.
                date =  DateUtils.getTime(date1,DateUtils.FORMAT_ONE)
                showDialog()
                getData()
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }

            // Intermediate scroll positions are ignored; only the confirmed selection reloads.
            override fun onTimeSelectChanged(date: Date?) {

            }

        }).setDate(selectedDate).setTitleBgColor(
            mContext.resources.getColor(
                R.color
                    .white
            )
        ).setCancelColor(mContext.resources.getColor(R.color.color_787878))
            .setRangDate(startDate, endDate).setContentTextSize(18).setOutSideCancelable(false).setSubmitText("确定")
            .setType(
                booleanArrayOf(
                    true, true, true,
                    false, false, false
                )
            )
            .setLabel("年", "月", "日", "", "", "")
            .setLineSpacingMultiplier(2.3f)//设置选项上下文之间的间距倍数
            .setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false)
            .setDividerColor(-0x424243).build()

        pvCustomTime?.show()
    }

    /**
     * Only the first entry of the brand and deduction_type lists is used. Each is passed through
     * Utils.isEmptySetIntTwo, and the list then reloads with a progress dialog.
     */
    fun setRefreshData(filter: String) {
        val dayDeduction = JsonUtils.fromJson<DayDeduction>(filter, DayDeduction::class.java)
        brandId = Utils.isEmptySetIntTwo(dayDeduction?.brand?.firstOrNull())
        deductionId = Utils.isEmptySetIntTwo(dayDeduction?.deduction_type?.firstOrNull())
        showDialog()
        getData()
    }

    /**
     * When no presenter is attached, nothing is requested.
     */
    override fun getData() {
        super.getData()
        mPresenter?.let { it.request(request()) }
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.let { it.loadMore(request()) }
    }

    /**
     * Returns the shared params map itself, not a copy.
     */
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) params["date"] = Utils.isEmptySetValue(date)
        params["type"] = Utils.isEmptySetValue(type)
        params["brand_id"] = brandId.toString()
        params["deduction_id"] = deductionId.toString()
        return params
    }

    /**
     * The header changes only when day_info is present; the list is passed on either way.
     */
    override fun onRefreshSuccess(entity: BaseResponse<RsDayDetailBean>?) {
        val month = entity?.data?.day_info
        if (month!=null){
            rsDateTv .text =month.title
            rsDealNumTv .text = String.format(mContext.getString(R.string.home_month_deduct_num), Utils.isEmptySetInt(month.award_number))
            rsMoneyTv .text =cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(month.award_money)
        }
        reSetData(false,entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<RsDayDetailBean>?) {
        reSetData(true,entity)
    }

    /**
     * Dismisses the progress dialog, then wraps only the list in a fresh BaseResponse. The other
     * fields of the server response do not reach setData.
     */
    private fun reSetData(loadMore:Boolean, entity: BaseResponse<RsDayDetailBean>?){
        dismissDialog()
        val response = BaseResponse<List<RsMonthDetailBean.DayList>>()
        response.data = entity?.data?.list
        setData(loadMore,false,response)
    }

    /**
     * Only the load-more state is reset here.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

    /**
     * Only the first mailbox is shown; an empty or null list just closes the progress dialog.
     */
    override fun onSuccessMail(entity: BaseResponse<List<MailboxBean>>) {
        dismissDialog()
        entity.data?.firstOrNull()?.let { showMailDialog(it) }
    }

    override fun onFailMail(entity: BaseResponse<List<MailboxBean>>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)

    }

    override fun onSuccessExport(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }

    override fun onFailExport(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }

    private fun initBottom() {
        // The export footer exists only when type is "1".
        if (type == "1") {
            val view = View.inflate(mContext, R.layout.mailbox_export_footer, null)
            mFlBottom.addView(view)
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // With no bound email, a dialog offers to open mailbox setup, and its result
                    // returns under request code 123.
                    if (UserBaseManager.getUserInfo().is_bind_email == 0) {//没绑定邮箱
                        mComToastDialog =
                            ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO).setRight(mContext?.getString(R.string.dialog_set))
                                .setContext(mContext?.getString(R.string.toast_email_no_set)).build()
                        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                            override fun leftListener() {
                                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                            }

                            override fun rightListener() {
                                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                                startActivityForResult(
                                    RouterUtils.getInstance().launchMailBoxDetailFr(mContext, null),
                                    123
                                )

                            }

                        })
                        mComToastDialog.show()

                    } else {
                        // Otherwise the mailbox list is fetched; onSuccessMail or onFailMail
                        // closes the progress dialog.
                        showDialog()
                        mPresenter?.getMailList(HashMap())

                    }

                }
            })

        }
    }

    /**
     * Creates a new dialog on each call and shows it before initData fills it.
     */
    private fun showMailDialog(mailboxBean: MailboxBean?) {
        mailDialog = MailDialog(mContext)
        mailDialog?.show()
        mailDialog?.initData(mailboxBean)
        mailDialog?.setYueListener(object : MailDialog.YueListener {
            override fun onSave(email: String?, id: String?) {
                cn.renneno.sbaselib.utils.Utils.dismiss(mailDialog)
                showDialog()
                val map: HashMap<String, String> = HashMap()
                // The export always sends type "2", whatever this fragment's type is, and uses the
                // current date as data_time.
                map["data_time"] = Utils.isEmptySetValue(date)
                map["email"] = Utils.isEmptySetValue(email)
                map["type"] = Utils.isEmptySetValue("2")
                mPresenter?.export(map)
            }

            override fun onClickGetMail() {
                // Shares request code 123 with the setup flow, so either result refills the
                // dialog.
                startActivityForResult(RouterUtils.getInstance().launchMailBoxFr(mContext, 1), 123)
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the "SUN_EXTRA_ONE" extra as a MailboxBean only on RESULT_OK for request 123 with
        // data present; with no dialog open, nothing changes.
        if (resultCode == Activity.RESULT_OK && requestCode == 123 && data != null) {
            val mailboxBean = data.getSerializableExtra("SUN_EXTRA_ONE") as MailboxBean
            mailDialog?.initData(mailboxBean)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the mail dialog, if any, together with the fragment.
        cn.renneno.sbaselib.utils.Utils.dismiss(mailDialog)
    }
}
