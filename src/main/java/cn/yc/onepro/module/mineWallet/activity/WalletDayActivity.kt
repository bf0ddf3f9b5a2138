/*
 * Shows a month's wallet records as a list of day strings, with a header giving the period and its
 * spending and income totals. initViews wires the adapter, header and click handler, then calls
 * getData. The presenter answers through onRefreshSuccess, which fills the header and hands the
 * day list to setData. The header's icon opens a year-month picker; its choice is stored in year
 * and month and triggers a new request. year is shared by request building and item clicks, and is
 * reset from each response's date.
 */
package cn.yc.onepro.module.mineWallet.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.WalletDayBean
import cn.yc.onepro.module.mineWallet.adapter.WalletDayAdapter
import cn.yc.onepro.module.mineWallet.mvp.WalletDayContacts
import cn.yc.onepro.module.mineWallet.mvp.WalletDayPresenter
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.Calendar
import java.util.Date

@Route(path = "/sun4/mine/wallet")
class WalletDayActivity : SunBaseRecycleActivity<WalletDayPresenter, WalletDayAdapter, String>(), WalletDayContacts.IView {

    lateinit var rightIv: ImageView
    lateinit var wlDateTv: TextView
    lateinit var wlDealNumTv: TextView

    /**
     * Both stay null until a picker choice. year is also reassigned from every response, while
     * month only changes through the picker.
     */
    var year: String? = null
    var month: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()


        mComTitle.setTitle(R.string.title_wallet_record)


        mAdapter = WalletDayAdapter()
        init(mAdapter)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // Only refresh is enabled. getData never pages, so setData is always called with false for
        // load-more.
        mRefreshLayout.setEnableLoadMore(false)

        initHeader()

        // A day string from the list is prefixed with year and the year label, then converted from
        // FORMAT_FOUR to FORMAT_ONE before the detail screen opens. This relies on year having
        // been set, either by the picker or by onRefreshSuccess.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var date = year + "年" + mAdapter.data[position]
            RouterUtils.getInstance().launchWalletDetail(DateUtils.getFormatTime(date,DateUtils.FORMAT_FOUR,DateUtils.FORMAT_ONE));
        }


        getData()

    }

    private fun initHeader() {

        val headView = View.inflate(mContext, R.layout.wallet_day_header_layout, null)

        wlDateTv = headView.findViewById(R.id.wlDateTv)
        wlDealNumTv = headView.findViewById(R.id.wlDealNumTv)
        rightIv = headView.findViewById(R.id.rightIv)

        rightIv.setOnClickListener {
            showTimer()
        }


        mFlHeader.addView(headView)
    }

    /**
     * Rebuilt on each showTimer call and kept so that onTimeSelect and onDestroy can dismiss the
     * latest picker.
     */
    var pvCustomTime: TimePickerView? = null

    private fun showTimer() {
        val selectedDate = Calendar.getInstance()
        // Kotlin's indexed-assignment form of Calendar.set(year, month, day), fed with the
        // calendar's own current fields, so the picker opens on today.
        selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] = selectedDate[Calendar.DAY_OF_MONTH]

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 1 here is February and the range begins at 1 February
        // 1990.
        startDate.set(1990, 1, 1)
        val endDate = Calendar.getInstance()
        // Ends the selectable range at the current year, month and day, so no later month can be
        // picked.
        endDate.set(endDate[Calendar.YEAR], endDate[Calendar.MONTH], selectedDate[Calendar.DAY_OF_MONTH])

        //时间选择器
        pvCustomTime = TimePickerBuilder(mContext, object : OnTimeSelectListener, OnTimeSelectChangeListener {
            override fun onTimeSelectChanged(date: Date?) {

            }

            override fun onTimeSelect(date: Date?, v: View?) {

                val time = DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                // Kept in fields so getData sends them as y and m, and so item clicks can build a
                // full date.
                year = DateUtils.getTime(date, DateUtils.FORMAT_YEAR);
                month = DateUtils.getTime(date, DateUtils.FORMAT_MM);

                wlDateTv.text = time
                // The loading dialog is closed again in onRefreshSuccess.
                showDialog()
                getData();
                Utils.dismiss(pvCustomTime)
            }

        }).setDate(selectedDate)
                .setTitleBgColor(mContext.resources.getColor(R.color.white))/*标题背景色*/
                .setCancelColor(mContext.resources.getColor(R.color.color_787878))/*取消按钮文字颜色*/
                .setRangDate(startDate, endDate)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setSubmitText("确定")

                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLabel("年", "月", "", "", "", "")
                .setLineSpacingMultiplier(2.3f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(-0x424243)
                .build()

        pvCustomTime?.show()

    }

    override fun getData() {
        super.getData()

        val request = HashMap<String, String>()
        // With no year yet, as on the first load, the request is sent with no keys. month is sent
        // only together with year.
        if (!TextUtils.isEmpty(year)) {
            request["y"] = cn.yc.onepro.utils.Utils.isEmptySetValue(year)
            request["m"] = cn.yc.onepro.utils.Utils.isEmptySetValue(month)
        }

        mPresenter?.request(request)
    }

    override fun onRefreshSuccess(entity: BaseResponse<WalletDayBean>?) {

        dismissDialog()

        val walletDayBean = entity?.data


        wlDateTv.text = cn.yc.onepro.utils.Utils.isEmptySetValue(walletDayBean?.date)

        // Taking year from the response lets item clicks build a date on the first load, before
        // the picker has set it.
        year = DateUtils.getFormatTime(walletDayBean?.date, DateUtils.FORMAT_THREE, DateUtils.FORMAT_YEAR)

        val desc = String.format(getString(R.string.wallet_desc), cn.yc.onepro.utils.Utils.isEmptySetDouble1(walletDayBean?.expend), cn.yc.onepro.utils.Utils.isEmptySetDouble1(walletDayBean?.income))
        wlDealNumTv.text = desc


        // The day list is rewrapped in a BaseResponse because setData takes one of list type.
        val baseResponse = BaseResponse<List<String>>()
        baseResponse.data = walletDayBean?.list

        // The first argument false means the adapter's contents are replaced, not appended.
        setData(false, false, baseResponse)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a picker still on screen when the activity is destroyed.
        Utils.dismiss(pvCustomTime)
    }

}
