/*
 * Shows and submits a merchant binding form. On start it reads the route arguments and asks the
 * presenter for the merchant's cached binding draft. onSuccessCashInfo stores that draft in
 * bindMemBean and redraws the form through initCache. When both brand and terminal are set,
 * initCache requests rates, and the result builds the T+0/T+1 rate pages once and refreshes them
 * on later results. Picker screens return brand, terminal, deposit and card-fee choices to
 * onActivityResult, which edits bindMemBean and redraws. commit sends those fields plus the rate
 * pages' values to the presenter, and a successful submit posts an EventBus event and closes the
 * screen.
 */
package cn.yc.onepro.module.memBind.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.BindMemBean
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransCashBackBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.event.MessageMemBindEvent
import cn.yc.onepro.module.memBind.mvp.MemBindContacts
import cn.yc.onepro.module.memBind.mvp.MemBindPresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.fragment.commercial.DealRateFragment
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.EventBus

/**
 * 绑定商户界面
 */
@Route(path = "/sun4/team/mem/bind")
class MemBindActivity  : SunBaseActivity<MemBindPresenter>(), MemBindContacts.IView {
    /**
     * Page index reapplied to the ViewPager at the end of setListData. reGetData sets it so that a
     * reload reopens the same rate page.
     */
    var currentPos = 0
    /**
     * Merchant id from the route extras, sent as merchant_id in the cache, rate and submit
     * requests.
     */
    @Autowired(name = "id")
    @JvmField
    var userId: String? = null

    /**
     * The caller's list position, -1 when absent. It is echoed back in the MessageMemBindEvent
     * posted after a successful bind.
     */
    @Autowired(name = "position")
    @JvmField
    var position = -1

    //绑定要提交的基础数据
    var bindMemBean: BindMemBean? = null
    //机具选择数据
    var machinesSelectData: TransMachinesBean? = null

    /**
     * Latest rate response. Its terminal_id feeds the rate-record link on the title's right text,
     * so before rates load that link gets null.
     */
    var data: DealRateBean? = null
    var dealRatePayDialog: DealRatePayDialog? = null
    /**
     * Currently selected brand. It is passed to the terminal picker and compared with the brand
     * picker's result to detect a change, and initCache rebuilds it from bindMemBean.
     */
    var brand: TransBrandBean? = null

    /**
     * Page titles, paired by index with mFragmentDatas. Both lists are filled only on the first
     * rate result.
     */
    private val mTitleList: MutableList<String> = ArrayList()
    private val mFragmentDatas = ArrayList<Fragment>()
    /**
     * The T+0 and T+1 rate pages. They are created on the first rate result and reused afterwards,
     * and commit and check read values from them.
     */
    private var teamMemFrDealRate: DealRateFragment? = null
    private var teamMemFrDealRate1: DealRateFragment? = null


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Fills userId and position from the route extras. It must run before getData, because
        // request reads userId.
        ARouter.getInstance().inject(this)
        // Opens the rate-change record for the terminal in the loaded rate data.
        mComTitle.rightTv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                RouterUtils.getInstance().launchDealRateRecord(data?.terminal_id)
            }
        })

        // The tab listener and the page listener below mirror each other, so switching either
        // control keeps the other in step.
        findViewById<CommonTabLayout>(R.id.xTabLayout)
            .setOnTabSelectListener(object : OnTabSelectListener {

                override fun onTabSelect(position: Int) {

                    findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position)
                }

                override fun onTabReselect(position: Int) {}
            })

         findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                override fun onPageSelected(i: Int) {
                    findViewById<CommonTabLayout>(R.id.xTabLayout).setCurrentTab(i)
                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        // The loading state ends with showCompleted in a success callback, or with showError on
        // failure.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        request()
    }

    /**
     * Fetches the cached binding draft. The result arrives in onSuccessCashInfo or onFailCashInfo.
     */
    private fun request(){
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["merchant_id"] = Utils.isEmptySetValue(userId)
        mPresenter?.getMemBindCache(hashMap)
    }

    /**
     * Reloads the draft while remembering which rate page to reopen. For example, reGetData(1)
     * refetches, and setListData then selects the T+1 page.
     */
    fun reGetData(currentPos: Int){
        this.currentPos = currentPos
        request()
    }

    //商户费率  绑定终端id 品牌id
    fun getRate(){
        // Rates depend on merchant, terminal and brand together. The response arrives in
        // onRefreshSuccess or onRefreshFail.
        val hashMap: HashMap<String, String> = HashMap()
        hashMap["merchant_id"] = Utils.isEmptySetValue(userId)
        hashMap["terminal_id"] = Utils.isEmptySetValue(bindMemBean?.terminal_id)
        hashMap["brand_id"] = Utils.isEmptySetValue(bindMemBean?.brand_id)
        mPresenter?.request(hashMap)
    }

    /**
     * 品牌选择
     */
    @OnClick(R.id.transBrandLl)
    fun onBrand() {
        // When platform_terminal_status is "1" the brand is locked and the tap is ignored.
        // initCache removes the row's arrow in the same state.
        if (bindMemBean != null){
            if (bindMemBean!!.platform_terminal_status == "1"){
                return
            }
        }

        // onActivityResult treats request code 107 as the brand result.
        RouterUtils.getInstance().launchTerBrand(mContext, null)
    }

    /**
     * 机具选择
     */
    @OnClick(R.id.bdSelectMachineLl)
    fun onMachines() {
        // Uses the same terminal lock as onBrand.
        if (bindMemBean != null){
            if (bindMemBean!!.platform_terminal_status == "1"){
                return
            }
        }

        // Terminals are listed per brand, so a missing brand_id prompts for a brand first. A draft
        // that has not loaded yet (null) takes the same toast path.
        if (bindMemBean != null && !TextUtils.isEmpty(bindMemBean!!.brand_id)) {
            RouterUtils.getInstance().launchMemTransList(mContext, brand, 0)
        } else {
            showToast(R.string.toast_pl_select_brand)
        }
    }

    /**
     * 押金
     */
    @OnClick(R.id.memCashPledgeCl)
    fun onCashBack() {
        // The deposit is locked when platform_cash_status is "1". onActivityResult handles code
        // 126 as its result.
        if (bindMemBean != null){
            if (bindMemBean!!.platform_cash_status == "1"){
                return
            }
        }

        RouterUtils.getInstance().launchCashBack(mContext, bindMemBean?.brand_id, bindMemBean?.terminal_id, true)
    }

    /**
     * 刷卡设置
     */
    @OnClick(R.id.memCardPledgeCl)
    fun onCardSetting() {
        // The card fee is locked when platform_flowcard_status is "1". onActivityResult handles
        // code 127 as its result.
        if (bindMemBean != null){
            if (bindMemBean!!.platform_flowcard_status == "1"){
                return
            }
        }

        RouterUtils.getInstance().launchCardSetting(mContext, bindMemBean?.brand_id, bindMemBean?.terminal_id, true)
    }

    /**
     * 根据缓存数据刷新界面
     */
    private fun initCache(){
        // Rebuilds brand from the draft, so the terminal picker and the brand-change check see the
        // draft's current brand.
        brand = TransBrandBean()
        brand!!.brand_name = bindMemBean?.brand_name
        brand!!.id = bindMemBean?.brand_id

        findViewById<TextView>(R.id.memNameTv).text = Utils.isEmptySetValue(bindMemBean?.merchant_name)
        findViewById<TextView>(R.id.memTypeTv).text = Utils.isEmptySetValue(bindMemBean?.merchant_type_name)

        findViewById<TextView>(R.id.transBrandValueTv).text = Utils.isEmptySetValue(bindMemBean?.brand_name)
        findViewById<TextView>(R.id.bdSelectMachineTv).text = Utils.isEmptySetValue(bindMemBean?.terminal_sn)

        //平台流程 终端状态为1时，不可修改终端|品牌
        if (bindMemBean != null && bindMemBean!!.platform_terminal_status == "1"){
            setDrawableLeft(findViewById<TextView>(R.id.bdSelectMachineTv), false)
            setDrawableLeft(findViewById<TextView>(R.id.transBrandValueTv), false)
        }else{
            setDrawableLeft(findViewById<TextView>(R.id.bdSelectMachineTv), true)
            setDrawableLeft(findViewById<TextView>(R.id.transBrandValueTv), true)
        }

        //押金状态为1时，不可修改押金
        if (bindMemBean != null){
            if (bindMemBean!!.platform_cash_status == "1"){
                setDrawableLeft(findViewById<TextView>(R.id.memCashPledgeValueTv), false)
            }else{
                setDrawableLeft(findViewById<TextView>(R.id.memCashPledgeValueTv), true)
            }
        }else{
            setDrawableLeft(findViewById<TextView>(R.id.memCashPledgeValueTv), true)
        }
        if (bindMemBean != null){
            if (bindMemBean!!.platform_flowcard_status == "1"){
                setDrawableLeft(findViewById<TextView>(R.id.memCardPledgeValueTv), false)
            }else{
                setDrawableLeft(findViewById<TextView>(R.id.memCardPledgeValueTv), true)
            }
        }else{
            setDrawableLeft(findViewById<TextView>(R.id.memCardPledgeValueTv), true)
        }

        //若品牌ID终端id为空 ，隐藏押金刷卡费
        if (TextUtils.isEmpty(bindMemBean?.brand_id) || TextUtils.isEmpty(bindMemBean?.terminal_id)) {
            findViewById<ConstraintLayout>(R.id.memCashPledgeCl).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.memCardPledgeCl).visibility = View.GONE
            //隐藏分润标题行
            findViewById<LinearLayout>(R.id.tabLl).visibility = View.GONE
            findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        } else {
            //获取商户的费率
            getRate()

            //是否显示押金和刷卡费
            if (bindMemBean?.is_show_cash_back == "1"){
                findViewById<ConstraintLayout>(R.id.memCashPledgeCl).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.memCardPledgeCl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.memCashPledgeValueTv).text = Utils.isEmptySetValue(bindMemBean?.cash_name)
                findViewById<TextView>(R.id.memCardPledgeValueTv).text = Utils.isEmptySetValue(bindMemBean?.card_name)
            }else{
                findViewById<ConstraintLayout>(R.id.memCashPledgeCl).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.memCardPledgeCl).visibility = View.GONE
            }
        }
    }

    /**
     * Puts ic_right in the end (right) drawable slot when isSetRight is true, and clears every
     * compound drawable otherwise.
     */
    private fun setDrawableLeft(mTv: TextView, isSetRight: Boolean) {
        if (isSetRight) {
            mTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0)
        } else {
            mTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * enity.data replaces the whole draft. If it is null, bindMemBean becomes null and initCache
     * shows unlocked rows with deposit, card and rate sections hidden.
     */
    override fun onSuccessCashInfo(enity: BaseResponse<BindMemBean>) {
        showCompleted()
        bindMemBean = enity.data
        initCache()
    }

    override fun onFailCashInfo(enity: BaseResponse<BindMemBean>) {
        showError(enity.msg)
    }

    /**
     * Posts position, bound flag, terminal sn and brand name on EventBus, then closes the screen.
     */
    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        val event = MessageMemBindEvent()
        event.position = position
        event.isBind = true
        event.sn = bindMemBean?.terminal_sn
        event.brandName = bindMemBean?.brand_name
        EventBus.getDefault().post(event)
        ToastUtil.showToast(mContext, "绑定成功")
        finish()
    }

    /**
     * 绑定提交参数校验不通过时，刷新界面
     */
    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
        // The server code decides what gets locked. 400002 locks brand and terminal, and 400003
        // also locks deposit and card fee. initCache then drops those arrows and the click
        // handlers ignore taps. Any other code only shows the message.
        when(entity.code.toString()){
            "400001" -> {//选择的品牌不可用，请重新选择品牌

            }
            "400002" -> {//选择的终端不可用,请重新选择终端

                bindMemBean?.platform_terminal_status = "1"
                initCache()
            }
            "400003" -> {//品牌,押金,刷卡费，异常，更新界面
                bindMemBean?.platform_terminal_status = "1"
                bindMemBean?.platform_cash_status = "1"
                bindMemBean?.platform_flowcard_status = "1"
                initCache()
            }
        }
    }

    /**
     * Null data hides the rate pages. commit checks ViewPager visibility, so it then sends no rate
     * field.
     */
    override fun onRefreshSuccess(entity: BaseResponse<DealRateBean>) {
        dismissDialog()
        showCompleted()
        data = entity.data
        if (data != null){
            setListData(data!!)
        }else{
            //隐藏分润标题行
            findViewById<LinearLayout>(R.id.tabLl).visibility = View.GONE
            findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        }
    }

    private fun setListData(info: DealRateBean){
        //显示分润标题行
        findViewById<LinearLayout>(R.id.tabLl).visibility = View.VISIBLE
        findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
        val t0Data = info.t0
        val t1Data = info.t1
        //只创建一次 防止重叠
        if (!Utils.checkListNotNull(mFragmentDatas)){
            // The last argument is whether platform_rate_status is "1". It is fixed when the page
            // is created, because setFragmentData passes only the list.
            teamMemFrDealRate = RouterUtils.getInstance().getTeamMemFrDealRate(t0Data, 0, bindMemBean?.platform_rate_status == "1")
            teamMemFrDealRate1 = RouterUtils.getInstance().getTeamMemFrDealRate(t1Data, 1, bindMemBean?.platform_rate_status == "1")
            LogUtils.i("teamMemFrDealRate", teamMemFrDealRate.hashCode())
            LogUtils.i("teamMemFrDealRate1", teamMemFrDealRate1.hashCode())
            mFragmentDatas.add(teamMemFrDealRate!!)
            mFragmentDatas.add(teamMemFrDealRate1!!)
            mTitleList.add("T+0")
            mTitleList.add("T+1")
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible rate page reach the
            // resumed state.
            val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
            findViewById<ViewPager>(R.id.viewPager).adapter = adapter

            val mTabEntities = ArrayList<CustomTabEntity>()
            mTabEntities.add(TabEntity("T+0", R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
            mTabEntities.add(TabEntity("T+1", R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
            findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(mTabEntities)
        }else{
            setFragmentData(t0Data, teamMemFrDealRate!!)
            setFragmentData(t1Data, teamMemFrDealRate1!!)
        }
        // Reopens the page in currentPos, which is 0 unless reGetData changed it.
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(currentPos)
    }

    /**
     * Replaces the fragment's arguments with the list under "data", then calls reSetData so the
     * page shows the new list.
     */
    private fun setFragmentData(t0Data: List<DealRateBean.TType>, fragment: DealRateFragment){
        val bundle = Bundle()
        bundle.putParcelableArrayList("data", t0Data as ArrayList<out Parcelable?>)
        fragment.arguments = bundle
        fragment.reSetData()
    }

    /**
     * 提交
     */
    @OnClick(R.id.submit_tv)
    fun commit() {
        // Brand and terminal are required. Each missing one shows its own toast and stops the
        // submit.
        if (TextUtils.isEmpty(bindMemBean?.brand_id)){
            showToast(R.string.toast_pl_select_brand)
            return
        }

        if (TextUtils.isEmpty(bindMemBean?.terminal_id)){
            showToast(R.string.toast_pl_select_terminal)
            return
        }

        // Returns early when Utils.isFastClick reports true. The check comes after validation, so
        // the validation toasts still appear.
        if (Utils.isFastClick()) return
        showDialog()
        val hashParams: HashMap<String, String> = HashMap()
        val rateParams: HashMap<String, Any> = HashMap()

        // Each page's list is added to rateParams only when checkListNotNull accepts it, so an
        // empty or null list is left out.
        val t0Data = teamMemFrDealRate?.getCommitDataMemBind()
        val t1Data = teamMemFrDealRate1?.getCommitDataMemBind()
        if (Utils.checkListNotNull(t0Data)){
            rateParams["t0"] = t0Data!!
        }

        if (Utils.checkListNotNull(t1Data)){
            rateParams["t1"] = t1Data!!
        }

        hashParams["merchant_id"] = Utils.isEmptySetValue(userId)
        hashParams["brand_id"] = Utils.isEmptySetValue(bindMemBean?.brand_id)
        hashParams["terminal_id"] = Utils.isEmptySetValue(bindMemBean?.terminal_id)
        hashParams["brand_reward_conf_id"] = Utils.isEmptySetValue(bindMemBean?.brand_reward_conf_id)
        hashParams["flowcard_brand_reward_conf_id"] = Utils.isEmptySetValue(bindMemBean?.flowcard_brand_reward_conf_id)
        // The rate JSON is sent only while the rate pages are visible, meaning rates loaded with
        // brand and terminal set. Both lists serialize as {"t0":[...],"t1":[...]}; otherwise the
        // request has no rate key.
        if (findViewById<ViewPager>(R.id.viewPager).visibility == View.VISIBLE){
            hashParams["rate"] = JsonUtils.toJson(rateParams)
        }

        mPresenter?.commit(hashParams)
    }

    /**
     * True when either rate page reports isAmend(). Both pages must already exist, because both
     * are dereferenced with !!.
     */
    private fun check(): Boolean {
        return if (teamMemFrDealRate!!.isAmend() || teamMemFrDealRate1!!.isAmend()) {
            true
        } else {
            false
        }
    }

    /**
     * Closes the progress dialog and shows the server message, or null when no response came back.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        showError(entity?.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a non-null intent is handled. Each branch edits bindMemBean and
        // redraws through initCache.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                107 -> { //品牌选择
                    val newBrand = data.getParcelableExtra<TransBrandBean>("data")
                    // Fields are reset only for a different brand id. Terminal, deposit and card
                    // choices belong to the old brand, so they are cleared, and initCache then
                    // hides those rows. Re-picking the same brand keeps them.
                    if (brand?.id != newBrand?.id){
                        if (newBrand != null) {
                            bindMemBean?.brand_name = newBrand.brand_name
                            bindMemBean?.brand_id = newBrand.id
                            //品牌不一致,缓存清空被绑定机具id,机具sn
                            bindMemBean?.terminal_id = ""
                            bindMemBean?.terminal_sn = ""
                            bindMemBean?.cash_name = ""
                            bindMemBean?.card_name = ""
                            bindMemBean?.brand_reward_conf_id = ""
                            bindMemBean?.flowcard_brand_reward_conf_id = ""

                            bindMemBean?.is_show_cash_back = newBrand.is_show_cash_back
                        }
                    }
                    // Assigned even when unchanged. initCache rebuilds brand from bindMemBean
                    // right afterwards anyway.
                    brand = newBrand
                    initCache()
                }

                108 -> {
                    //机具选择
                    machinesSelectData = data.getParcelableExtra("data")
                    if (machinesSelectData != null) {
                        bindMemBean?.terminal_id = machinesSelectData?.id
                        bindMemBean?.terminal_sn = machinesSelectData?.terminal_sn
                        initCache()
                    }
                }

                126 -> {
                    //押金设置（交易-商户交易-押金设置）结果返回
                    val cashItemData = data.getParcelableExtra<Parcelable>("data") as TransCashBackBean.CashBackBean
                    if (cashItemData != null) {
                        bindMemBean?.cash_name = cashItemData.name
                        bindMemBean?.brand_reward_conf_id = cashItemData.brand_reward_conf_id
                        initCache()
                    }
                }

                127 -> {
                    //刷卡设置（交易-商户交易-刷卡设置）结果返回
                    val cardItenData = data.getParcelableExtra<Parcelable>("data") as TransCashBackBean.CashBackBean
                    if (cardItenData != null) {
                        bindMemBean?.card_name = cardItenData.name
                        bindMemBean?.flowcard_brand_reward_conf_id = cardItenData.brand_reward_conf_id
                        initCache()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialogs along with the screen.
        Utils.dismiss(dealRatePayDialog)
        Utils.dismiss(mComToastDialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.mem_bind_activity
    }

}
