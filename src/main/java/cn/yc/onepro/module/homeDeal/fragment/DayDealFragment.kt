/*
 * Shows one day's list of deals under a header with that day's title, deal count and money, and,
 * when the route's type is "1", offers emailing the day's data. initViews reads the route
 * arguments, builds the header and list, then calls getData. getData and getLoadMore send the map
 * built by request() to the presenter, whose callbacks fill the header and pass the list to the
 * base class's setData. Picking a date or calling setRefreshData changes a query value and fetches
 * again. The export path runs through the mail-list request, MailDialog, an optional mailbox
 * screen returning through onActivityResult, and the presenter's export call.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.MailboxBean
import cn.yc.onepro.bean.RsDayDetailBean
import cn.yc.onepro.bean.RsMonthDetailBean
import cn.yc.onepro.module.homeDeal.adapter.RsDayDealAdapter
import cn.yc.onepro.module.homeDeal.mvp.DayDealOrProfitContacts
import cn.yc.onepro.module.homeDeal.mvp.DayDealPresenter
import cn.yc.onepro.module.mineMailboxManager.dialog.MailDialog
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/fr/results/day/detail")
class DayDealFragment : SunBaseRecycleFragment<DayDealPresenter, RsDayDealAdapter, RsMonthDetailBean.DayList>(), DayDealOrProfitContacts.IView {

    /**
     * Route argument sent as the "type" query value; the value "1" also makes initBottom add the
     * export footer.
     */
    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    /**
     * Route argument, later replaced by the picker's choice and by the date the server returns; it
     * feeds the "day" query value and the export's data_time.
     */
    @JvmField
    @Autowired(name = "date")
    var date: String? = null
    lateinit var rsDateTv: TextView
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var calendarIv: ImageView
    /**
     * One map reused by every request, so a key stays once written: after "day" is set, it is sent
     * again even if date later becomes empty.
     */
    var params: HashMap<String, String> = HashMap()

    /**
     * Set only through setRefreshData and passed through Utils.isEmptySetValue as the "filter"
     * value.
     */
    var filter: String? = null


    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before initBottom and getData, because both read the injected type and date.
        ARouter.getInstance().inject(this)
        hideTitle()
        val headerView = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDateTv = headerView.findViewById(R.id.rsDateTv)
        rsDealNumTv = headerView.findViewById(R.id.rsDealNumTv)
        rsMoneyTv = headerView.findViewById(R.id.rsMoneyTv)
        calendarIv = headerView.findViewById(R.id.calendarIv)
        calendarIv.setOnClickListener { showTimer() }

        // The adapter, layout manager, header and list styling are set up only when no adapter
        // exists yet.
        if (mAdapter == null) {
            mAdapter = RsDayDealAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mFlHeader.addView(headerView)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            // The cast assumes the list sits directly inside a SmartRefreshLayout; a margin of
            // 20dp is applied on all four sides.
            val llp = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            val margin = ScreenTools.dip2px(mContext, 20f)
            llp.setMargins(margin, margin, margin, margin)
            mRecyclerView.layoutParams = llp


            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)
        }
        // Opens the deal detail for the tapped row's id with the argument 1; a missing item passes
        // a null id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            RouterUtils.getInstance().launchDealDetail(item?.id, 1)
        }
        initBottom()
        showLoading()
        getData()
    }

    /**
     * Lets an outside caller change the filter and reload, showing the progress dialog rather than
     * the full loading view.
     */
    fun setRefreshData(filter: String) {
        this.filter = filter
        showDialog()
        getData()
    }

    var pvCustomTime: TimePickerView? = null
    /**
     * Builds a new picker on each tap, preset to the current date, limited to today at most, with
     * year, month and day columns.
     */
    private fun showTimer() {
        //时间选择器

        //初始选中日期
        val calendar = Calendar.getInstance()
        // Needs at least three parts in year, month, day order; parts y, m, d set the Calendar
        // month to m-1 because Calendar months count from 0. Otherwise the picker opens on today.
        val chooseDate = DateUtils.splitDate(date)
        if (Utils.checkListNotNull(chooseDate) && chooseDate.size >= 3) {
            calendar.set(Utils.isEmptySetInt(chooseDate[0]).toInt(), Utils.isEmptySetInt(chooseDate[1]).toInt() - 1, Utils.isEmptySetInt(chooseDate[2]).toInt())
        } else {
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }


        //控制时间范围
        val startDate = Calendar.getInstance()
        startDate.set(1990, 1, 1)
        // The picker's range ends today, so future days cannot be chosen.
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH))

        // One object serves as both listeners, but only onTimeSelect acts.
        pvCustomTime = TimePickerBuilder(mContext, object : OnTimeSelectListener, OnTimeSelectChangeListener {

            override fun onTimeSelectChanged(date: Date?) {}

            override fun onTimeSelect(date: Date?, v: View?) {
                // Stores the choice as FORMAT_ONE text, which request() then sends as "day", and
                // reloads page one.
                this@DayDealFragment.date = DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                showDialog()
                getData()
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }
        })
                .setDate(calendar)
                .setTitleBgColor(mContext.resources.getColor(R.color.white))
                .setCancelColor(mContext.resources.getColor(R.color.color_787878))
                .setRangDate(startDate, endDate).setContentTextSize(18)
                .setOutSideCancelable(false) //点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitText("确定")
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.3f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(-0x424243)
                .build()
        pvCustomTime?.show()

    }

    /**
     * Refresh path: the presenter's reply arrives in onRefreshSuccess.
     */
    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    /**
     * Next-page path: the reply arrives in onLoadSuccess, or in onLoadFail.
     */
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }


    /**
     * Returns the shared params map itself rather than a fresh copy.
     */
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params["day"] = Utils.isEmptySetValue(date)
        }
        params["type"] = Utils.isEmptySetValue(type)
        params["form"] = "1"
        params["filter"] = Utils.isEmptySetValue(filter)

        return params
    }

    /**
     * Only a refresh updates the header; date takes the server's value, so later picks and exports
     * start from the day shown.
     */
    override fun onRefreshSuccess(entity: BaseResponse<RsDayDetailBean>?) {
        entity?.data?.day_info?.let {
            rsDateTv.text = it.title
            date = it.date
            rsDealNumTv.text = String.format(mContext.getString(R.string.home_rs_deal_num), Utils.isEmptySetInt(it.transaction_number))
            rsMoneyTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(it.transaction_money)
        }

        reSetData(false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<RsDayDetailBean>?) {
        reSetData(true, entity)
    }

    /**
     * Only the list is copied into a new response of the list type the base setData takes; the
     * entity's other fields are not carried over.
     */
    private fun reSetData(loadMore: Boolean, entity: BaseResponse<RsDayDetailBean>?) {
        dismissDialog()
        val baseBean = BaseResponse<List<RsMonthDetailBean.DayList>>()
        baseBean.data = entity?.data?.list
        setData(loadMore, false, baseBean)
    }

    /**
     * A failed page only reports the load-more error to the base list.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }

    /**
     * Only the first mailbox is offered; an empty or null list closes the progress dialog and
     * shows nothing.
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

    /**
     * The export footer exists only for type "1"; for any other type nothing is added.
     */
    private fun initBottom() {
        if (type == "1") {
            val footerView = View.inflate(mContext, R.layout.mailbox_export_footer, null)
            mFlBottom.addView(footerView)
            footerView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // With no bound email the user is asked to set one; otherwise the mailbox list
                    // is fetched and handled in onSuccessMail or onFailMail.
                    if (UserBaseManager.getUserInfo().is_bind_email == 0) {//是否绑定了邮箱 0:没绑定
                        //提示用户设置默认邮箱
                        mComToastDialog = ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO)
                                .setRight(mContext?.getString(R.string.dialog_set))
                                .setContext(mContext?.getString(R.string.toast_email_no_set))
                                .build()
                        // The dialog's button handling goes to DayDealDialogListener, which holds
                        // this fragment.
                        mComToastDialog!!.setOnclickListener(DayDealDialogListener(this@DayDealFragment))
                        mComToastDialog!!.show()
                    } else {
                        showDialog()
                        mPresenter?.getMailList(HashMap())
                    }
                }
            })
        }
    }

    var mailDialog: MailDialog? = null
    /**
     * Creates a new dialog each time, shows it, then fills it with the given mailbox.
     */
    private fun showMailDialog(data: MailboxBean) {
        mailDialog = MailDialog(mContext)
        mailDialog!!.show()
        mailDialog!!.initData(data)
        mailDialog!!.setYueListener(object : MailDialog.YueListener {
            // Closes the dialog and exports with the header's current date, the entered email and
            // type "1"; the reply arrives in onSuccessExport or onFailExport.
            override fun onSave(email: String?, id: String?) {
                cn.renneno.sbaselib.utils.Utils.dismiss(mailDialog)
                showDialog()
                val map = HashMap<String, String>()
                map["data_time"] = Utils.isEmptySetValue(this@DayDealFragment.date)
                map["email"] = Utils.isEmptySetValue(email)
                map["type"] = Utils.isEmptySetValue("1")
                mPresenter?.export(map)
            }

            // Opens the mailbox screen with request code 123 so the chosen mailbox comes back
            // through onActivityResult.
            override fun onClickGetMail() {
                val intent = RouterUtils.getInstance().launchMailBoxFr(mContext, 1)
                startActivityForResult(intent, 123)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                if (data == null) {
                    return
                }
                // Expects a MailboxBean under "SUN_EXTRA_ONE" and refills the open mail dialog
                // with it.
                val bean = data.getSerializableExtra("SUN_EXTRA_ONE") as MailboxBean
                if (mailDialog != null) {
                    mailDialog!!.initData(bean)
                }
            }
        }
    }

    /**
     * Closes a mail dialog left open when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cn.renneno.sbaselib.utils.Utils.dismiss(mailDialog)
    }
}
