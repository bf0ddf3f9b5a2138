/*
 * Lets the user return terminals for a chosen brand, optionally with a 补款 offset. The brand comes
 * from ARouter injection or a brand-picker result. Machines come from one of two pickers, chosen
 * by the 是/否 tab, and onActivityResult keeps machinesSelectList, price, allMoney and the offset
 * panel in step. Submitting runs CommonAllVerify and then a DealRatePayDialog, whose password
 * triggers the presenter's commit. Success closes the screen and failure clears the typed
 * password.
 */
package cn.yc.onepro.module.homeResendBack.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.tablayout.SegmentTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackContacts
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/sun4/main/resend/back")
class ResendBackActivity : SunBaseActivity<ResendBackPresenter>(), ResendBackContacts.IView {

    @Autowired(name = "KT_BRAND")
    @JvmField //这里可是公有字段，而且是字段，需要跟上面一致
    var brand: TransBrandBean? = null
    /**
     * Holds the terminals returned by the machine picker. It is null until the first result, and
     * each result replaces the whole list rather than adding to it.
     */
    var machinesSelectList: ArrayList<TransMachinesBean>? = null
    /**
     * Kept as a field so onRefreshSuccess, onRefreshFail and onDestroy can reach the open dialog.
     */
    var dealRatePayDialog: DealRatePayDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.resend_back_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Built on the first tab-0 machine pick from the logged-in user and reused for later picks.
     */
    var userInfo: TeamDetailBean? = null
    override fun initViews() {
        super.initViews()
        // Must run before initBrand at the end of this method, because that call reads the
        // injected brand.
        ARouter.getInstance().inject(this)
        mComTitle.rightRl.setOnClickListener { RouterUtils.getInstance().launchResendBackRecord() }
        findViewById<SegmentTabLayout>(R.id.isYesSg).setTabData(arrayOf("是", "否"))
        // The screen starts on tab 1, the 否 (no top-up) branch.
        findViewById<SegmentTabLayout>(R.id.isYesSg).setCurrentTab(1)
        findViewById<MyButton>(R.id.bdSureBtn).setClick(true)
        findViewById<SegmentTabLayout>(R.id.isYesSg).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {//需要补款
                    // Both branches clear the selection, because the two tabs send the user to
                    // different pickers.
                    reSetBrandAndTrans()
                } else {//不需要补款
                    reSetBrandAndTrans()
                    // Only this branch hides the offset panel. The panel reappears only when a
                    // machine result of type 2 arrives.
                    findViewById<View>(R.id.offsetIl).visibility = View.GONE
                }
            }

            override fun onTabReselect(position: Int) {

            }

        })
        initBrand()
    }

    @OnClick(R.id.transBrandValueTv)
    fun onBrand() {
        RouterUtils.getInstance().launchTerBrand(mContext, null)
    }

    @OnClick(R.id.bdSelectMachineTv)
    fun onMachines() {
        // Both pickers need the brand, so machine selection is blocked until a brand is chosen.
        if (brand == null) {
            showToast(R.string.toast_pl_select_brand)
            return
        }
        val layout = findViewById<SegmentTabLayout>(R.id.isYesSg)
        // Tab 0 opens the terminal picker for the current user and brand id. Tab 1 opens the
        // transfer list with type 2.
        if (layout.currentTab == 0) {
            if (userInfo == null) {
                val tempUser = UserManager.getUserInfo()
                userInfo = TeamDetailBean()
                userInfo?.avatar = tempUser.avatar
                // Falls back to other_nickname when nickname is empty.
                userInfo?.other_nickname = if (TextUtils.isEmpty(tempUser.nickname)) tempUser.other_nickname else tempUser.nickname
                userInfo?.phone = tempUser.phone
            }
            RouterUtils.getInstance().launchTerminal(mContext, userInfo, brand?.id)
        } else {
            RouterUtils.getInstance().launchTransList(mContext, brand, 2)
        }
    }


    /**
     * 点击提交按钮
     *
     */
    @OnClick(R.id.commitTv)
    fun onCommit() {
        if (brand == null) {
            showToast(R.string.toast_pl_select_brand)
            return
        }

        // checkListNotNull rejects both a null and an empty selection, so getTerminalId always has
        // at least one id to join.
        if (!Utils.checkListNotNull(machinesSelectList)) {
            showToast(R.string.toast_pl_select_terminal)
            return
        }

        // The pay dialog opens only after verification succeeds; the entered password submits the
        // return. With the 补款 tab (0) the offset panel's price and amount go along.
        CommonAllVerify.getInstance().build(mContext).setOnCallListener(object : CommonAllVerify.OnCallListener {
            override fun onPassAll() {
                dealRatePayDialog = DealRatePayDialog()
                dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
                dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                    override fun pay(psd: String?, note: String?) {
                        showDialog()
                        val map = HashMap<String, String>()
                        map["pay_password"] = Utils.isEmptySetValue(psd)
                        map["brand_id"] = Utils.isEmptySetValue(brand?.id)
                        // Sends the count of selected terminals, for example "3" for three picks.
                        map["terminal_num"] = Utils.isEmptySetValue(machinesSelectList?.size.toString())
                        map["terminal_id"] = Utils.isEmptySetValue(getTerminalId())
                        // The tab is read at pay time, so the tab showing then decides whether
                        // price and offset_money are sent.
                        if (findViewById<SegmentTabLayout>(R.id.isYesSg).currentTab == 0) {
                            map["terminal_price"] = Utils.isEmptySetValue(price)
                            map["offset_money"] = Utils.isEmptySetValue(allMoney)
                        }
                        // The outcome arrives in onRefreshSuccess or onRefreshFail.
                        mPresenter?.commit(map)
                    }
                })
            }
        }).setPayDialog()
    }


    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        // Closes the pay dialog before the activity finishes.
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        ToastUtil.showToast(mContext, entity?.msg)
        finish()
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        // Clears the entered password so the user can retry in the same dialog.
        dealRatePayDialog?.deletePsd()
    }


    /**
     * Total offset amount, computed by calculate as the unit price times the number of selected
     * machines.
     */
    var allMoney: String? = null
    private fun reSetBrandAndTrans() {
        machinesSelectList?.clear()
        // With the list just cleared, the label shows a count of zero.
        findViewById<TextView>(R.id.bdSelectMachineTv).text = String.format(getString(R.string.terminal_select_has_recall), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
    }

    private fun initBrand() {
        if (brand != null) {
            findViewById<TextView>(R.id.transBrandValueTv).text = Utils.isEmptySetValue(brand?.brand_name)
        }
    }

    private fun initMachines() {
        // The label changes only for a non-empty result. An empty result leaves the earlier text
        // in place.
        if (Utils.checkListNotNull(machinesSelectList)) {
            findViewById<TextView>(R.id.bdSelectMachineTv).text = String.format(getString(R.string.terminal_select_has_recall), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
        }
    }

    /**
     * Debt taken from the picker's KT_MONEY extra. It is only displayed and is never sent with the
     * commit.
     */
    var arrearsMoney: String? = null
    var price: String? = null

    /**
     * Recomputes the offset figures and refreshes four labels. It returns early while the panel is
     * hidden, and in that case price and allMoney keep their previous values.
     */
    private fun calculate() {
        val offsetIl = findViewById<View>(R.id.offsetIl)
        if (offsetIl.visibility == View.GONE) {
            return
        }

        if (Utils.checkListNotNull(machinesSelectList)) {
            // The first machine's price serves as the unit price for every machine. For example, a
            // unit of 50 with 3 machines gives an allMoney of 150, in the number's toString form.
            val machinesBean = machinesSelectList?.get(0)
            price = Utils.setEmptyDouble1(machinesBean?.price)
            val unit = cn.renneno.sbaselib.utils.Utils.getSetDouble2(machinesBean?.price)
            allMoney = (unit * machinesSelectList?.size!!).toString()
        } else {
            price = null
            allMoney = null
        }

        findViewById<TextView>(R.id.zdDebtTv).text = String.format(getString(R.string.terminal_debt), Utils.setEmptyDouble1(arrearsMoney))
        findViewById<TextView>(R.id.zdUnitTv).text = String.format(getString(R.string.terminal_unit), Utils.setEmptyDouble1(price))
        findViewById<TextView>(R.id.zdRecallNumTv).text = String.format(getString(R.string.terminal_recall_num), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
        findViewById<TextView>(R.id.zdOffsetTv).text = String.format(getString(R.string.terminal_offset_money), Utils.isEmptySetDouble1(allMoney))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                107 -> {//选择品牌
                    val tempBrand = data.getParcelableExtra<TransBrandBean>("data")
                    // Compares ids before assigning the new brand. Picking the same brand again
                    // keeps the selection, while a different brand clears it and recomputes.
                    if (brand?.id != tempBrand?.id) {
                        machinesSelectList?.clear()
                        findViewById<TextView>(R.id.bdSelectMachineTv).text = String.format(getString(R.string.terminal_select_has_recall), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
                        calculate()
                    }
                    brand = tempBrand
                    initBrand()
                }

                108 -> {//选择机器
                    // Replaces the selection with the picker's list.
                    machinesSelectList = data.getParcelableArrayListExtra("data")
                    val checkType = data.getIntExtra("type", 0)
                    // Only type 2 shows the offset panel and reads the debt. Other types still
                    // update the count label below.
                    if (checkType == 2) {
                        findViewById<View>(R.id.offsetIl).visibility = View.VISIBLE
                        arrearsMoney = data.getStringExtra("KT_MONEY")
                        calculate()
                    }
                    initMachines()
                }
            }
        }
    }

    /**
     * Joins the selected ids with commas and drops the trailing comma. For example, ids 3 and 5
     * give "3,5".
     */
    fun getTerminalId(): String {
        val sb = StringBuffer()
        machinesSelectList?.let {
            for (bean in it) {
                sb.append(bean.id).append(",")
            }
        }
        return sb.toString().substring(0, sb.toString().length - 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the pay dialog so it does not outlive the activity.
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
    }
}
