/*
 * Base screen for moving selected terminals of one brand to another team member, paid either from
 * balance or as a loan with a down payment. The brand and terminal list arrive by intent or come
 * back from picker screens through onActivityResult, and the recipient arrives the same way.
 * initBrand, initMachines and setFirstRate turn these choices into the unit price, total and
 * down-payment ratio shown on screen. onCommit checks each choice, runs CommonAllVerify, asks for
 * the pay password in DealRatePayDialog and sends one parameter map through the presenter;
 * onRefreshSuccess then closes the screen with RESULT_OK. Subclasses can fill in setFq, call setYq
 * to enable postponement, and override getDebt or onSuccessDebt.
 */
package cn.yc.onepro.moduleFq.trans.base

import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.SegmentedGroup
import cn.renneno.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.renneno.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.renneno.sbaselib.widget.pickverview.view.TimePickerView
import cn.renneno.sbaselib.widget.tablayout.SegmentTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FqDayBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.homeTrans.mvp.TransContacts
import cn.yc.onepro.module.homeTrans.mvp.TransPresenter
import cn.yc.onepro.utils.DateUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.onepro.widget.dialog.EditDealRateDialog
import cn.yc.onepro.widget.editFilter.DecimalDigitsInputFilter
import cn.yc.ruika.R
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 终端划拨
 *
 */
abstract class TerminalTransferBaseActivity : SunBaseActivity<TransPresenter>(), TransContacts.IView {


    @BindView(R.id.bdSelectMachineTv)
    lateinit var bdSelectMachineTv: TextView

    @BindView(R.id.bdSureBtn)
    lateinit var bdSureBtn: MyButton

    @BindView(R.id.segmentedGroup)
    lateinit var segmentedGroup: SegmentedGroup

    @BindView(R.id.isYesSg)
    lateinit var isYesSg: SegmentTabLayout

    @BindView(R.id.loadIl)
    lateinit var loadIl: View

    @BindView(R.id.transBrandValueTv)
    lateinit var transBrandValueTv: TextView

    @BindView(R.id.transRatioValueTv)
    lateinit var transRatioValueTv: TextView

    @BindView(R.id.transRatioRightValueTv)
    lateinit var transRatioRightValueTv: TextView

    @BindView(R.id.transEnterAccountCl)
    lateinit var transEnterAccountCl: View

    @BindView(R.id.transPayValueTv)
    lateinit var transPayValueTv: TextView

    @BindView(R.id.transferObjectValueTv)
    lateinit var transferObjectValueTv: TextView

    @BindView(R.id.transEnterAccountValueTv)
    lateinit var transEnterAccountValueTv: TextView

    /**
     * Chosen brand. When request 107 returns a brand with a different id, machinesSelectList is
     * cleared.
     */
    var brand: TransBrandBean? = null

    /**
     * Terminals to transfer. Only the first item's price is read, and the list size multiplies
     * that price into allMoney.
     */
    var machinesSelectList: ArrayList<TransMachinesBean>? = null
    /**
     * Receiving member, set from request 113. Loan mode and onCommit both refuse to go on while it
     * is null.
     */
    var user: TeamDetailBean? = null

    // 支付密码的dialog
    var dealRatePayDialog: DealRatePayDialog? = null

    var editDealRateDialog: EditDealRateDialog? = null

    /**
     * Debt info, not assigned in this class. onCommit reads is_config from it; when it is null the
     * comparison with 0 is false, so it does not block the transfer.
     */
    var data: TeamDebtBean? = null

    // 1：贷款划拨 2：余额划拨
    var isLoadAll = 2

    // 单机价格
    var price = 0.0

    // 所有终端价格
    var allMoney = 0.0


    // 首付
    var firstMoney = 0.0
    /**
     * Down-payment share as text, for example "20.0 %". It is sent as down_proportion only in loan
     * mode.
     */
    var firstRate: String? = null

    // 分期支付
    var fqNum = 0

    /**
     * fqNum and fqMoney are not assigned in this class. They are sent as loan_period and
     * every_period_money only when UserBaseManager.isFq() is true.
     */
    var fqMoney = 0.0

    /**
     * Reads the preselected brand and terminals from the intent, defaults to balance mode and
     * renders what was passed. Either extra may be absent, in which case initBrand and
     * initMachines leave their views untouched.
     */
    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        brand = intent.getParcelableExtra("KT_BRAND")
        machinesSelectList = intent.getParcelableArrayListExtra("KT_LIST")

        mComTitle!!.rightTv.setOnClickListener { RouterUtils.getInstance().launchTransRecord() }

        bdSureBtn.setClick(true)

        segmentedGroup.check(R.id.loadAllRb)
        // Choosing loan mode sets isLoadAll to 1 first, then needs both a brand and a recipient.
        // If either is missing, the group is switched back to the balance button and a toast
        // explains why; otherwise debt info is requested and the loan section is shown.
        segmentedGroup.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.loadAllRb //余额分期
                -> {
                    isLoadAll = 2
                    segmentedGroup.check(R.id.loadAllRb)
                    loadIl.visibility = View.GONE
                }
                R.id.loadRb //贷款分期
                -> {
                    isLoadAll = 1
                    if (brand == null) {
                        segmentedGroup.check(R.id.loadAllRb)
                        showToast(R.string.toast_pl_select_brand)
                        return@setOnCheckedChangeListener
                    }
                    if (user == null) {
                        segmentedGroup.check(R.id.loadAllRb)
                        showToast(R.string.toast_pl_select_object)
                        return@setOnCheckedChangeListener
                    }
                    getDebt()
                    loadIl.visibility = View.VISIBLE

                }
            }
        }

        initBrand()

        initMachines()

    }

    /**
     * Shows the loading dialog and asks the presenter for debt data of the current recipient.
     * onFailDebt dismisses the dialog, while onSuccessDebt does nothing in this class.
     */
    protected open fun getDebt() {
        showDialog()
        val map = HashMap<String, String>()
        map["user_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(user?.id)
        mPresenter?.getDebt(map)
    }


    @OnClick(R.id.bdSelectBrandTv)
    fun onBrand() {
        RouterUtils.getInstance()
            .launchTerBrand(mContext, null)
    }

    /**
     * The terminal picker and the recipient picker both require a brand first, because both pass
     * brand data to the next screen.
     */
    @OnClick(R.id.bdSelectMachineTv)
    fun onMachines() {
        if (brand == null) {
            showToast(R.string.toast_pl_select_brand)
            return
        }
        RouterUtils.getInstance()
            .launchTransList(mContext, brand, 0)
    }

    @OnClick(R.id.transferObjectCl)
    fun onObject() {
        if (brand == null) {
            showToast(R.string.toast_pl_select_brand)
            return
        }
        RouterUtils.getInstance()
            .launchTransObject(mContext, brand?.id, brand?.brand_name)
    }


    /**
     * Asks for the down payment in a dialog that accepts 0 to allMoney with at most two decimals.
     * An accepted value is stored in firstMoney, shown, and turned into firstRate. It needs a
     * brand and at least one terminal so that allMoney has been computed.
     */
    fun setFirstRatio() {
        if (brand == null) {
            showToast(R.string.toast_pl_select_brand)
            return
        }
        if (!Utils.checkListNotNull(machinesSelectList)) {
            showToast(R.string.toast_pl_select_terminal)
            return
        }
        editDealRateDialog = EditDealRateDialog(mContext)
        editDealRateDialog?.show()
        editDealRateDialog?.setTitle(getString(R.string.trans_dialog_title_money))
        editDealRateDialog?.setDesc(cn.renneno.sbaselib.utils.Utils.isEmptySetValue("可输入0~${allMoney}之间"))
        editDealRateDialog?.setMaxInput(allMoney, cn.renneno.sbaselib.utils.Utils.setEmptyDouble2("0").toDouble())
        editDealRateDialog?.setInputFilter(DecimalDigitsInputFilter(2))
        editDealRateDialog?.setOnclickEditListener(object : EditDealRateDialog.OnclickListener {


            override fun rightListener(value: String?, hasCorrect: Boolean) {
                // When hasCorrect is true the value is rejected with the 0 to allMoney range toast
                // and the dialog stays open.
                if (hasCorrect) {
                    showToast(
                        String.format(
                            getString(R.string.toast_dr_set_error_one), "0", allMoney.toString()
                        )
                    )
                    return
                }
                firstMoney = cn.renneno.sbaselib.utils.Utils.getSetDouble2(value)
                transRatioRightValueTv.text = firstMoney.toString()
                setFirstRate()
                cn.renneno.sbaselib.utils.Utils.dismiss(editDealRateDialog)
            }

            override fun leftListener() {
            }

        })
    }


    /**
     * The percentage is firstMoney * 100 / allMoney with no rounding, so 60 out of 300 gives "20.0
     * %". A zero total yields "0%" instead of dividing by zero. The method then calls the setFq
     * hook, which is empty here.
     */
    private fun setFirstRate() {
        firstRate = if (allMoney == 0.0) {
            "0%"
        } else {
            "${firstMoney * 100 / allMoney} %"
        }
        transRatioValueTv.text = String.format(
            getString(R.string.transfer_first_money_hint_ratio),
            firstRate.toString()
        )
        setFq()
    }


    open fun setFq() {}


    /**
     * Checks run in a fixed order: brand, terminals, recipient, then in loan mode a date when
     * postponement tab 0 is selected and a non-zero is_config. CommonAllVerify runs only after all
     * of them pass, and the map is sent only once the pay password is entered.
     */
    @OnClick(R.id.bdSureBtn)
    fun onCommit() {

        if (brand == null) {
            showToast(R.string.toast_pl_select_brand)
            return
        }


        if (!Utils.checkListNotNull(machinesSelectList)) {
            showToast(R.string.toast_pl_select_terminal)
            return
        }
        if (user == null) {
            showToast(R.string.toast_pl_select_object)
            return
        }

        if (isLoadAll == 1 && isYesSg.currentTab == 0) {
            if (TextUtils.isEmpty(transEnterAccountValueTv.text.toString().trim())) {
                showToast(R.string.transfer_last_time)
                return
            }
        }

        if (isLoadAll == 1 && data?.is_config == 0) {
            showToast(R.string.transfer_curr_ratio_no)
            return
        }


        CommonAllVerify.getInstance()
            .build(mContext)
            .setOnCallListener(object : CommonAllVerify.OnCallListener {
                override fun onPassAll() {
                    dealRatePayDialog = DealRatePayDialog()
                    dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
                    dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                        override fun pay(payPsd: String?, entryNumber: String?) {
                            showDialog()
                            val map: HashMap<String, String> = HashMap()
                            map["brand_id"] = Utils.isEmptySetValue(brand?.id)
                            map["terminal_id"] = Utils.isEmptySetValue(getTerminalId())
                            map["receive_user_id"] = Utils.isEmptySetValue(user?.id)
                            map["terminal_num"] = Utils.isEmptySetValue(machinesSelectList?.size.toString())
                            map["all_money"] = Utils.isEmptySetValue(allMoney.toString())
                            map["pay_type"] = Utils.isEmptySetValue(isLoadAll.toString())
                            // Down-payment and postponement fields are added only with pay_type 1,
                            // so balance transfers send none of them.
                            if (isLoadAll == 1) {
                                map["down_proportion"] = Utils.isEmptySetValue(firstRate)
                                map["down_money"] = Utils.isEmptySetValue(firstMoney.toString())
                                // 是否延期  是
                                if (isYesSg.currentTab == 0) {
                                    map["is_postponed"] = Utils.isEmptySetValue("1")
                                    map["date"] =
                                        Utils.isEmptySetValue(transEnterAccountValueTv.text.toString().trim())
                                }else{
                                    map["is_postponed"] = Utils.isEmptySetValue("0")
                                }
                            }
                            map["pay_password"] = Utils.isEmptySetValue(payPsd)
                            if (UserBaseManager.isFq()) {
                                map["loan_period"] = Utils.isEmptySetValue(fqNum.toString())
                                map["every_period_money"] = Utils.isEmptySetValue(fqMoney.toString())
                            }
                            mPresenter?.request(map)
                            cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
                        }

                    })
                }

            })
            .setPayDialog()
    }

    /**
     * Joins the ids with commas and drops the last character, so ids 5 and 9 give "5,9". The list
     * must hold at least one item, which onCommit checks, because an empty buffer would make the
     * end index -1.
     */
    private fun getTerminalId(): String {
        val tid = StringBuffer()
        machinesSelectList?.forEach { tid.append(it.id).append(",") }
        return tid.toString().substring(0, tid.toString().length - 1)
    }

    override fun onFailDebt(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onSuccessDebt(entity: BaseResponse<TeamDebtBean>) {
    }

    /**
     * Transfer accepted: shows a success toast and returns RESULT_OK to the screen that opened
     * this one.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_trans)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Picker results are handled by request code: 107 is the brand, 108 the terminal list and 113
     * the recipient, and each needs RESULT_OK with data. Request 122 only needs RESULT_OK and
     * reloads the debt info.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                107 -> {
                    val brand: TransBrandBean? = data.getParcelableExtra("data")

                    // A different brand id empties the current terminal list and updates its
                    // label, because the old selection no longer matches the new brand.
                    if (this.brand?.id != brand?.id) {
                        machinesSelectList?.clear()
                        bdSelectMachineTv.text = String.format(getString(R.string.terminal_select_has_recall),
                            Utils.isEmptySetInt(machinesSelectList?.size.toString()))
                    }

                    this.brand = brand

                    initBrand()
                }
                108 -> {
                    machinesSelectList =
                        data.getParcelableArrayListExtra<TransMachinesBean>("data")
                    initMachines()
                }
                113 -> {
                    this.user = data.getParcelableExtra("data")
                    // Shows other_nickname when it is present, otherwise nickname.
                    transferObjectValueTv.text =
                        Utils.isEmptySetValue(
                            if (TextUtils.isEmpty(this.user?.other_nickname)) this.user?.nickname else this.user?.other_nickname
                        )
                }
            }
        }

        if (resultCode == RESULT_OK && requestCode == 122){
            getDebt()
        }

    }

    /**
     * Shows the brand name and resets the price line to zeros until terminals are chosen.
     */
    private fun initBrand() {
        if (brand != null) {
            transBrandValueTv.text =
                Utils.isEmptySetValue(
                    brand?.brand_name
                )
            transPayValueTv.text = String.format(
                getString(R.string.transfer_loans_pay_hint),
                Utils.isEmptySetDouble1("0.00"),
                Utils.isEmptySetDouble1("0.00")
            )
        }
    }

    /**
     * The unit price comes from the first terminal only, and allMoney is that price times the
     * count; for example, 99.5 with 3 terminals gives 298.5. setFirstRate then recomputes the
     * ratio against the new total while keeping the old firstMoney.
     */
    private fun initMachines() {
        if (Utils.checkListNotNull(machinesSelectList)) {
            val beanData = machinesSelectList?.get(0)
            bdSelectMachineTv.text =
                String.format(
                    getString(R.string.terminal_select_has_recall),
                    Utils.isEmptySetInt(machinesSelectList?.size.toString())
                )
            price = cn.renneno.sbaselib.utils.Utils.getSetDouble2(beanData?.price)
            allMoney = price * machinesSelectList?.size!!
            transPayValueTv.text = String.format(
                getString(R.string.transfer_loans_pay_hint),
                Utils.isEmptySetDouble1(beanData?.price),
                Utils.isEmptySetDouble1(allMoney.toString())
            )
            setFirstRate()
        }
    }


    var pvCustomTime: TimePickerView? = null


    /**
     * Date-only picker that writes the chosen day into the entry-date row in DateUtils.FORMAT_ONE
     * and then dismisses itself.
     */
    private fun showTimer() {
        val selectedDate = Calendar.getInstance()
        // Starts the picker on today's year, month and day.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE))

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based and day 0 rolls back one day, so this lower bound is 31
        // January 2000.
        startDate.set(2000, 1, 0)
        val endDate = Calendar.getInstance()
        // Month 12 overflows to January 2101 and day 0 rolls back one day, making 31 December 2100
        // the last selectable date.
        endDate.set(2100, 12, 0)
        pvCustomTime = TimePickerBuilder(mContext, object : OnTimeSelectChangeListener, OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                transEnterAccountValueTv.text = DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                cn.renneno.sbaselib.utils.Utils.dismiss(pvCustomTime)
            }

            override fun onTimeSelectChanged(date: Date?) {
            }

        })
            .setDate(selectedDate)
            .setTitleBgColor(mContext.resources.getColor(R.color.white))
            .setCancelColor(mContext.resources.getColor(R.color.color_787878))
            .setRangDate(startDate, endDate)
            .setContentTextSize(18)
            .setOutSideCancelable(false)
            .setSubmitText("确定")
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.3f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setDividerColor(-0x424243)
            .build()
        pvCustomTime?.show()

    }

    /**
     * Both day callbacks only dismiss the loading dialog.
     */
    override fun onSuccessDay(entity: BaseResponse<FqDayBean>) {

        dismissDialog()
    }


    override fun onFailDay(entity: BaseResponse<FqDayBean>) {
        dismissDialog()
    }

    /**
     * Not called in this class; until it runs, isYesSg has no tabs and the date row has no click
     * handler. Tab 0 means postponed and shows the date row, and onCommit then requires a date in
     * loan mode.
     */
    fun setYq() {
        isYesSg.setTabData(arrayOf("是", "否"))
        isYesSg.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    transEnterAccountCl.visibility = View.VISIBLE
                } else {
                    transEnterAccountCl.visibility = View.GONE
                }
            }

            override fun onTabReselect(position: Int) {
            }

        })

        transEnterAccountCl.setOnClickListener {
            showTimer()
        }
    }

    /**
     * Dismisses both dialogs before the activity is destroyed so that neither outlives its window.
     */
    override fun onDestroy() {
        cn.renneno.sbaselib.utils.Utils.dismiss(editDealRateDialog)
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)

        super.onDestroy()
    }
}
