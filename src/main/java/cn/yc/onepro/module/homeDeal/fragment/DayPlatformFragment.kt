/*
 * Shows one day's platform results as a paged list, with a header for the day's title, award count
 * and award money, and an optional export footer. ARouter supplies date and type, and request()
 * turns them, with filter, into the parameter map that the presenter uses for both the first page
 * and later pages. A refresh result fills the header and then hands the list to the base class,
 * while a load-more result only hands over the list. Picking a day in the time picker, or calling
 * setRefreshData, stores the new value and fetches again. When type is "1", the footer starts a
 * mailbox check and an export dialog, and the mailbox screen returns its choice through request
 * code 123.
 */
package cn.yc.onepro.module.homeDeal.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseDialog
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
import cn.yc.onepro.module.homeDeal.adapter.RsDayPlatformAdapter
import cn.yc.onepro.module.homeDeal.mvp.DayPlatformContacts
import cn.yc.onepro.module.homeDeal.mvp.DayPlatformPresenter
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

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/fr/results/day/platform")
class DayPlatformFragment : SunBaseRecycleFragment<DayPlatformPresenter, RsDayPlatformAdapter, RsMonthDetailBean.DayList>(), DayPlatformContacts.IView {
    /**
     * Preselects the day in the picker, is sent as "date" when not empty, and is sent as
     * "data_time" on export; a picked day replaces it, formatted with DateUtils.FORMAT_ONE.
     */
    @Autowired(name = "date")
    @JvmField
    var date: String? = null
    /**
     * Sent as "type" with every list request; the value "1" also adds the export footer.
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = null
    var pvCustomTime: TimePickerView? = null
    /**
     * One map reused for every request: each call overwrites the keys. "date" is only written once
     * date is non-empty, so the key is missing until then.
     */
    var params = HashMap<String, String>()
    lateinit var rsDealNumTv: TextView
    lateinit var rsMoneyTv: TextView
    lateinit var rsDateTv: TextView
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Set only through setRefreshData and sent as "filter" with each request.
     */
    var filter: String?=null
    lateinit var rsRightTv:TextView
    override fun initViews() {
        super.initViews()
        // Must run before initBottom and getData, because both read type or date.
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        val header = View.inflate(mContext, R.layout.rs_month_header_layout, null)
        rsDateTv = header.findViewById(R.id.rsDateTv)
        rsDealNumTv = header.findViewById(R.id.rsDealNumTv)
        rsMoneyTv = header.findViewById(R.id.rsMoneyTv)
        rsRightTv = header.findViewById(R.id.rsRightTv)
        calendarIv = header.findViewById(R.id.calendarIv)
        calendarIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTimer()
            }
        })
        rsRightTv.text = mContext.getString(R.string.home_platform_all_money)
        // The list setup runs only when no adapter exists yet; an existing adapter keeps its
        // earlier setup.
        if (mAdapter == null) {
            mAdapter = RsDayPlatformAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mFlHeader.addView(header)
            mFlHeader.setBackgroundResource(R.color.color_all_bg)
            mRecyclerView.setBackgroundResource(R.drawable.shape_white)
            var layoutParams = mRecyclerView.layoutParams
            // The cast assumes the RecyclerView sits in a SmartRefreshLayout; any other parent
            // would throw ClassCastException here.
            layoutParams = layoutParams as SmartRefreshLayout.LayoutParams
            // Converts 20dp to pixels and uses it as the margin on all four sides of the list.
            val dis = ScreenTools.dip2px(mContext, 20f)
            layoutParams.setMargins(dis, dis, dis, dis)
            mRecyclerView.setPadding(0, 1, 0, 1)
            mRecyclerView.layoutParams = layoutParams
        }
        // Tapping a row opens the deal detail for that row's id, passing 3 as the second argument.
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val data = mAdapter.getItem(position)
                RouterUtils.getInstance().launchDealDetail(data?.id,3)
            }

        })

        // Order matters: the footer depends on type, and the first request needs date and type to
        // be injected already.
        initBottom()
        showLoading()
        getData()
    }

    lateinit var calendarIv:ImageView
    private fun showTimer() {
        //时间选择器
        val selectedDate:Calendar  = Calendar.getInstance()
        // The date string must split into at least three parts, year, month and day. Calendar
        // months start at zero, so a month part of "5" becomes index 4.
        val dateItem = DateUtils.splitDate(date)
        if (Utils.checkListNotNull(dateItem) && dateItem.size >= 3) {
            selectedDate.set(Utils.isEmptySetInt(dateItem[0]).toInt(), Utils.isEmptySetInt(
                dateItem[1]
            ).toInt() - 1, Utils.isEmptySetInt(dateItem[2]).toInt())
        } else {
            // With no usable date, the picker starts on the current day.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        }
        //设置起始时间
        val startDate = Calendar.getInstance()
        // Lower bound of the range the picker allows.
        startDate.set(1990, 1, 1)
        //设置结束时间
        val endDate = Calendar.getInstance()
        // The upper bound is today, so no later day can be picked.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH))
        // One object serves both listener roles; only onTimeSelect does anything.
        val listener: OnTimeSelectListener = object : OnTimeSelectListener, OnTimeSelectChangeListener {
            override fun onTimeSelect(date: Date?, v: View?) {

                // The picked day becomes the fragment's date, so the next request and any export
                // both use it.
                this@DayPlatformFragment.date = DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                showDialog()
                getData()
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }

            override fun onTimeSelectChanged(p0: Date?) {
            }
        }
        // The picker is built again on every calendar tap and kept in pvCustomTime so the select
        // callback can dismiss it.
        pvCustomTime = TimePickerBuilder(mContext, listener) // 这里两个监听器写一个就行了，一般用OnTimeSelectListener, 时间改变选择的就用OnTimeSelectChangeListener不需要可以不写
            .setDate(selectedDate)
            .setTitleBgColor(mContext!!.resources.getColor(R.color.white))
            .setCancelColor(mContext!!.resources.getColor(R.color.color_787878))
            .setRangDate(startDate, endDate)
            .setContentTextSize(18)
            .setOutSideCancelable(false)
            .setSubmitText("确定")
            .setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
            .setLabel("年", "月", "日", "", "", "")
            .setLineSpacingMultiplier(2.3f)
            .setTextXOffset(0, 0, 0, 40, 0, -40) //设置是个item之间的间隔
            .isCenterLabel(false)
            .setDividerColor(-0x424243)
            .build()
        pvCustomTime?.show()
    }


    /**
     * Lets outside code change the filter; it shows the progress dialog and reloads from the first
     * page.
     */
    fun setRefreshData(filter:String){
        this.filter = filter
        showDialog()
        getData()
    }


    /**
     * Sends the first-page request, and its result comes back in onRefreshSuccess.
     */
    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }


    /**
     * Uses the same shared parameter map, and its result comes back in onLoadSuccess or
     * onLoadFail.
     */
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }


    /**
     * Returns the shared params map itself, so callers get the same instance each time.
     */
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params["date"] = Utils.isEmptySetValue(date)
        }
        params["type"] = Utils.isEmptySetValue(type)
        params["filter"] = Utils.isEmptySetValue(this.filter)
        return params
    }


    /**
     * The header changes only when day_info is present, otherwise it keeps its old text. The list
     * is passed on in either case.
     */
    override fun onRefreshSuccess(entity: BaseResponse<RsDayDetailBean?>?) {
        val dayInfo = entity?.data?.day_info
        if (dayInfo!=null){
            rsDateTv.text = dayInfo.title
            rsDealNumTv.text = String.format(
            mContext.getString(R.string.home_month_award_num),
            Utils.isEmptySetInt(dayInfo.award_number))
            rsMoneyTv.text =cn.renneno.sbaselib.utils.Utils.isEmptySetDouble2(dayInfo.award_money)
        }


        reSetData(false,entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<RsDayDetailBean?>?) {
        reSetData(true,entity)
    }

    /**
     * Wraps the response's list in a new BaseResponse, because setData takes a list response.
     * isLoadMore marks whether this is a later page.
     */
    private fun reSetData(
        isLoadMore: Boolean,
        entity: BaseResponse<RsDayDetailBean?>?
    ) {
        dismissDialog()
        val data = BaseResponse<List<RsMonthDetailBean.DayList>>()
        data.setData(entity?.data?.list)
        setData(isLoadMore,false,data)
    }

    /**
     * A failed later page only reports the load-more error, and the items already shown stay.
     */
    override fun onLoadFail(enity: BaseResponse<*>?) {
        loadMoreError()
    }


    override fun onSuccessMail(entity: BaseResponse<List<MailboxBean>>) {
        dismissDialog()
        // Only the first mailbox is used; a null or empty list just closes the progress dialog.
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
     * 下方导出按钮
     */
    private fun initBottom() {
        // The export footer exists only when type is "1".
        if ("1"==type){
            val footer: View = View.inflate(mContext, R.layout.mailbox_export_footer, null)
            mFlBottom.addView(footer)
            footer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When is_bind_email is 0, a dialog is shown whose right button opens the
                    // mailbox screen with request code 123. Otherwise the mailbox list is fetched.
                    // The !! throws if there is no user info.
                    if (UserBaseManager.getUserInfo()!!.is_bind_email == 0) {
                        mComToastDialog = ComDialog.Builder(mContext)
                            .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                            .setRight(mContext?.getString(R.string.dialog_set))
                            .setContext(mContext?.getString(R.string.toast_email_no_set)).build()
                        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                            override fun leftListener() {
                                mComToastDialog.dismiss()
                            }

                            override fun rightListener() {
                                mComToastDialog.dismiss()
                                startActivityForResult(RouterUtils.getInstance().launchMailBoxFr(mContext, 1), 123)
                            }
                        })
                        mComToastDialog.show()
                    } else {
                        showDialog()
                        // Sends an empty parameter map; the answer arrives in onSuccessMail or
                        // onFailMail.
                        mPresenter?.getMailList(HashMap<String, String>())
                    }
                }

            })
        }

    }




    /**
     * Kept so that onActivityResult can refill the open dialog and onDestroy can dismiss it.
     */
    var mailDialog: MailDialog? = null

    /**
     * 邮件弹窗
     */
    private fun showMailDialog(data: MailboxBean) {
        // A new dialog is made on each call; it is shown first and then filled with the mailbox
        // data.
        mailDialog = MailDialog(mContext)
        mailDialog?.show()
        mailDialog?.initData(data)
        mailDialog?.setYueListener(object : MailDialog.YueListener {
            // Closes the dialog and exports the current date to the given email. The export "type"
            // is always "2", whatever the fragment's own type is.
            override fun onSave(email: String?, id: String?) {
                cn.renneno.sbaselib.utils.Utils.dismiss(mailDialog)
                showDialog()
                val map = HashMap<String, String>()
                map["data_time"] = Utils.isEmptySetValue(date)
                map["email"] = Utils.isEmptySetValue(email)
                map["type"] = Utils.isEmptySetValue("2")
                mPresenter?.export(map)
            }

            // Opens the mailbox screen; its choice comes back through onActivityResult with code
            // 123.
            override fun onClickGetMail() {
                val intentMail = RouterUtils.getInstance().launchMailBoxFr(mContext,1)
                startActivityForResult(intentMail, 123)
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK with code 123 and a non-null intent. The extra is cast straight
        // to MailboxBean and then refills the dialog if one exists.
        if (resultCode == Activity.RESULT_OK && requestCode == 123 && data != null) {
            val dataOne = data.getSerializableExtra("SUN_EXTRA_ONE") as MailboxBean
            mailDialog?.initData(dataOne)
        }
    }


    /**
     * Closes any mail dialog still open when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cn.renneno.sbaselib.utils.Utils.dismiss(mailDialog)
    }



}
