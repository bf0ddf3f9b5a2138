/*
 * Base screen for submitting a set of terminals. The user picks a brand and then machines on
 * routed screens, and their results come back through onActivityResult under request codes 107 and
 * 108. Those results fill brand, machinesSelectList, orderInfo and the offset panel, and calculate
 * derives price and allMoney from them. onCommit checks the inputs, runs a CommonAllVerify step,
 * builds a parameter map and passes it to commit. Presenter callbacks then either finish the
 * screen or clear the password typed into dealRatePayDialog.
 */
package cn.yc.onepro.moduleFq.homeResendBack.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.tablayout.SegmentTabLayout
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackContacts
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackPresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.ruika.R

import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList
import java.util.HashMap

/**
 * Subclasses fill in setParams, commit, setOrderInfo and can override reSetBrandAndTrans and
 * calculate; the base class only holds selection state and validation.
 */
abstract class ResendBackBaseActivity: SunBaseActivity<ResendBackPresenter>(), ResendBackContacts.IView {
    @BindView(R.id.transBrandValueTv) lateinit var transBrandValueTv: TextView
    @BindView(R.id.isYesSg) lateinit var isYesSg: SegmentTabLayout
    @BindView(R.id.bdSelectMachineTv) lateinit var bdSelectMachineTv: TextView
    @BindView(R.id.bdSureBtn) lateinit var bdSureBtn: MyButton
    @BindView(R.id.offsetIl) lateinit var offsetIl: View
    @BindView(R.id.zdDebtTv) lateinit var zdDebtTv: TextView
    @BindView(R.id.zdOffsetTv) lateinit var zdOffsetTv: TextView
    @BindView(R.id.zdUnitTv) lateinit var zdUnitTv: TextView
    @BindView(R.id.zdRecallNumTv) lateinit var zdRecallNumTv: TextView

    /**
     * Stays null until a 108 result arrives, and is cleared whenever the chosen brand changes id.
     */
    var machinesSelectList: ArrayList<TransMachinesBean>? = null
    var arrearsMoney: String? = null
    var allMoney: String? = null
    var price: String? = null
    var brand: TransBrandBean? = null
    var fqNum = 0
    var syQk = 0.0
    var fqMoney = 0.0
    var orderInfo: FqOrderNumBean? = null
    var dealRatePayDialog: DealRatePayDialog? = null
    /**
     * May be set by a subclass in setParams; otherwise setUserInfo builds it from the logged-in
     * user.
     */
    var userInfo: TeamDetailBean? = null

    override fun initViews() {
        super.initViews()
        // Injection runs before setParams so routed fields are already set, and setParams runs
        // before setUserInfo and initBrand so values it supplies are neither overwritten nor left
        // undisplayed.
        ARouter.getInstance().inject(this)
        setParams()
        setUserInfo()
        mComTitle.rightRl.setOnClickListener { }
        isYesSg.setTabData(arrayOf("是", "否"))
        // Tab index 0 is "是" and 1 is "否"; starting on 1 sends onMachines and onCommit down the
        // non-zero branch by default.
        isYesSg.currentTab = 1
        bdSureBtn.setClick(true)
        initBrand()
    }
    private fun setUserInfo(){
        if (null == userInfo){
            val bean = UserManager.getUserInfo()
            userInfo = TeamDetailBean()
            userInfo?.avatar = bean.avatar
            // Uses other_nickname only when nickname is empty.
            userInfo?.other_nickname = if (TextUtils.isEmpty(bean.nickname)){
                bean.other_nickname
            }else{
                bean.nickname
            }
            userInfo?.phone = bean.phone
        }
    }

    open fun setParams(){}

    @OnClick(value = [R.id.transBrandValueTv])
    fun onBrand(){
        RouterUtils.getInstance().launchTerBrand(mContext, null)
    }

    @OnClick(value = [R.id.bdSelectMachineTv])
    fun onMachines(){
        if (null == brand){
            showToast(cn.yc.onepro.R.string.toast_pl_select_brand)
            return
        }
        // Tab 0 opens the terminal picker, passing orderInfo only when UserBaseManager.isFq() is
        // true; tab 1 opens the transfer list with the brand and mode 2.
        if (isYesSg.currentTab == 0){
            if (UserBaseManager.isFq()){
                RouterUtils.getInstance().launchTerminal(mContext, userInfo, brand?.id ?: null, orderInfo)
            }else{
                RouterUtils.getInstance().launchTerminal(mContext, userInfo, brand?.id ?: null)
            }
        }else{
            RouterUtils.getInstance().launchTransList(mContext, brand, 2)
        }
    }
    @OnClick(value = [R.id.bdSureBtn])
    fun onCommit(){
        val type = isYesSg.currentTab
        if (null == brand){
            showToast(cn.yc.onepro.R.string.toast_pl_select_brand)
            return
        }
        if (!Utils.checkListNotNull(machinesSelectList)){
            showToast(cn.yc.onepro.R.string.toast_pl_select_terminal)
            return
        }
        // An order batch is required only for isFq users on tab 0, because only that path sends
        // purchase_id.
        if (UserBaseManager.isFq()){
            if (type == 0 && null == orderInfo){
                showToast(cn.yc.onepro.R.string.toast_pl_select_terminal_order_num)
                return
            }
        }
        // The map is built inside the verification callback, so commit runs only after the user
        // passes CommonAllVerify.
        CommonAllVerify.getInstance().build(mContext)
                .setOnCallListener(CommonAllVerify.OnCallListener {
                    val map = HashMap<String, String>()
                    map["agent"] = UserManager.getUserCode()
                    map["brand_id"] = Utils.isEmptySetValue(brand?.id)
                    map["receive_code"] = UserManager.getExclusiveOne()
                    map["sell_code"] = UserManager.getTopCode()
                    map["machine_code"] = getTerminalId()
                    // agency_type is "2" for tab 0 and "1" for tab 1; the fields that depend on
                    // isFq differ by branch.
                    if (type == 0){
                        map["agency_type"] = "2"
                        if (UserBaseManager.isFq()){
                            map["purchase_id"] = Utils.isEmptySetValue(orderInfo?.purchase_id)//分期订单批次
                        }
                        commit(map)
                    }else{
                        map["agency_type"] = "1"
                        if (UserBaseManager.isFq()){
                            // price is the unit price set by calculate, so this is empty unless
                            // the offset panel has been computed.
                            map["variable"] = if (TextUtils.isEmpty(price)) "" else price.toString()
                        }
                        commit(map)
                    }
                }).setPayDialog()
    }
    open fun commit(map: HashMap<String, String>){}

    /**
     * Empties the selection and shows its count; subclasses can extend this to reset more state.
     */
    open fun reSetBrandAndTrans(){
        machinesSelectList?.clear()
        bdSelectMachineTv.text =  String.format(getString(cn.yc.onepro.R.string.terminal_select_has_recall), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
    }
    private fun initBrand(){
        if (null != brand){
            transBrandValueTv.text = Utils.isEmptySetValue(brand?.brand_name)
        }
    }
    private fun initMachines(){
        // An empty list leaves the label unchanged, so a reset must go through reSetBrandAndTrans
        // or the 107 branch.
        if (Utils.checkListNotNull(machinesSelectList)){
            bdSelectMachineTv.text =  String.format(getString(cn.yc.onepro.R.string.terminal_select_has_recall), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
        }
    }

    open fun calculate(){
        // Nothing is derived while the offset panel is hidden; only a 108 result of type 2 makes
        // it visible.
        if (offsetIl.visibility == View.GONE)
            return
        if (Utils.checkListNotNull(machinesSelectList)){
            val first = machinesSelectList?.get(0)
            // The unit price comes from the first machine alone, and the total is that price times
            // the count: a price of 50 with three machines gives an allMoney of 150.
            price = Utils.setEmptyDouble1(first?.price)
            allMoney = (cn.renneno.sbaselib.utils.Utils.getSetDouble2(first?.price) * machinesSelectList!!.size).toString()
        } else {
            price = null
            allMoney = null
        }
        zdDebtTv.text = String.format(getString(cn.yc.onepro.R.string.terminal_debt), Utils.setEmptyDouble1(arrearsMoney))
        zdUnitTv.text = String.format(getString(cn.yc.onepro.R.string.terminal_unit), Utils.setEmptyDouble1(price))
        zdRecallNumTv.text = String.format(getString(cn.yc.onepro.R.string.terminal_recall_num), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
        zdOffsetTv.text = String.format(getString(cn.yc.onepro.R.string.terminal_offset_money), Utils.isEmptySetDouble1(allMoney))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || null == data)
            return
        when(requestCode){
            // Brand result. If its id differs from the current brand, including when no brand was
            // set before, the machine selection is cleared and the panel recalculated before the
            // new brand is stored.
            107 -> {
                val b: TransBrandBean? = data.getParcelableExtra("data")
                if (brand?.id != b?.id){
                    machinesSelectList?.clear()
                    bdSelectMachineTv.text =  String.format(getString(cn.yc.onepro.R.string.terminal_select_has_recall), Utils.isEmptySetInt(machinesSelectList?.size.toString()))
                    calculate()
                }
                brand = b
                initBrand()
            }
            108 ->{
                // Both values are replaced outright, so a result without an order sets orderInfo
                // back to null.
                machinesSelectList = data.getParcelableArrayListExtra("data")
                orderInfo = data.getParcelableExtra("KT_ORDER_NUM")
                val type = data.getIntExtra("type", 0)
                setOrderInfo()
                // The panel is shown and arrearsMoney read before calculate runs, since calculate
                // returns early while the panel is hidden.
                if (type == 2){
                    offsetIl.visibility = View.VISIBLE
                    arrearsMoney = data.getStringExtra("KT_MONEY")
                    calculate()
                }
                initMachines()
            }
        }
    }

    open fun setOrderInfo(){}

    /**
     * On success both dialogs are closed, the server message is shown and the screen closes.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        ToastUtil.showToast(mContext, entity?.msg)
        finish()
    }
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        // Clears the entered password so the user can try again in the same dialog.
        dealRatePayDialog?.deletePsd()
    }
    /**
     * Joins the machine ids with commas and drops the trailing one, so ids 5 and 9 give "5,9";
     * onCommit calls it only after checking that the list is non-empty.
     */
    fun getTerminalId(): String{
        val sb = StringBuffer()
        machinesSelectList?.forEach { item ->
            sb.append(item.id).append(",")
        }
        return sb.toString().substring(0, sb.toString().length - 1)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity.
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        super.onDestroy()
    }
}
