/*
 * Shows one team member's deal rates for a single brand, split into T+0 and T+1 lists, each held
 * by its own TeamDealRateFragment inside a tabbed ViewPager. ARouter fills the injected fields in
 * initViews. The header is then drawn and request() asks the presenter for data keyed by the
 * member id and brand id. The first successful response builds the pager, and later responses push
 * new lists into the same two fragments. Saving needs at least one fragment to report an amendment
 * and goes through a payment-verification dialog, whose result arrives in onSuccessCommit or
 * onFailCommit.
 */
package cn.yc.onepro.module.team.activity.team

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TeamDealRateBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.fragment.team.TeamDealRateFragment
import cn.yc.onepro.module.team.mvp.team.TeamDealRateContacts
import cn.yc.onepro.module.team.mvp.team.TeamDealRatePresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/team/rate")
class TeamDealRateActivity :TeamDealRateContacts.IView, SunBaseActivity<TeamDealRatePresenter>() {


    /**
     * Member shown in the header; its id becomes ally_user_id in request(). It stays null if no
     * "data" extra was passed.
     */
    @JvmField
    @Autowired(name = "data")
    var userInfo: TeamDetailBean? = null


    @JvmField
    @Autowired(name="brandId")
    var brandId:String?=null


    @JvmField
    @Autowired(name="name")
    var brandName:String?=null

    /**
     * A value of 1 makes a successful commit close the page; any other value reloads the rates
     * instead.
     */
    @JvmField
    @Autowired(name = "type")
    var type: Int? = 0


    /**
     * Created once on the first successful load and reused afterwards; check() reads isAmend from
     * both.
     */
    var teamMemFrDealRate: TeamDealRateFragment? = null
    var teamMemFrDealRate1: TeamDealRateFragment? = null


    private var data: TeamDealRateBean? = null

    private val mTitleList = ArrayList<String>()
    private val mFragmentDatas = ArrayList<Fragment>()

    private var dealRatePayDialog: DealRatePayDialog? = null


    /**
     * Tab that was selected last; setListData reapplies it after each load so a reload keeps the
     * same tab.
     */
    var currentPos: Int = 0

    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        // Must run before the userInfo and brandName reads below and before request(), or those
        // fields are still null.
        ARouter.getInstance().inject(this)
        mComTitle.rightTv.setOnClickListener {
            commit()
        }
        // The tab strip and the pager drive each other, so selecting either one keeps both showing
        // the same index.
        findViewById<CommonTabLayout>(R.id.xTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPos = position
                findViewById<CommonTabLayout>(R.id.xTabLayout).currentTab = position
            }
        })

        userInfo?.apply {
            GlideUtils.loadImageRound(mContext, avatar, findViewById<ImageView>(R.id.drIconIv), ScreenTools.dip2px(mContext, 2f))
            //默认设置别名
            findViewById<TextView>(R.id.drNameTv).text = Utils.isEmptySetValue(if (cn.yc.onepro.utils.TextUtils.isEmpty(other_nickname)) nickname else other_nickname)
            findViewById<TextView>(R.id.drPhoneTv).text = Utils.replacePhone(phone)
            findViewById<TextView>(R.id.drPostIv).text = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(ContentTypeUtils.getTypeString(type))
        }
        //传值过来的
        findViewById<TextView>(R.id.brandNameTv).text=cn.renneno.sbaselib.utils.Utils.isEmptySetValue(this.brandName)

        // The loading state is cleared in onRefreshSuccess or onRefreshFail.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        request()
    }

    /**
     * Missing ids are passed through isEmptySetValue rather than being left out of the map, so
     * both keys are always sent.
     */
    private fun request() {
        val map = HashMap<String, String>()
        //		ally_user_id(User ID),brand_id(Brand ID)
        map["ally_user_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(userInfo?.id)
        map["brand_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(this.brandId)

        mPresenter?.request(map)

    }

    /**
     * Public entry that reloads the data while remembering which tab to reselect once the response
     * arrives.
     */
    fun reGetData(currentPos: Int) {
        this.currentPos = currentPos
        request()
    }


    private var t0: ArrayList<DealRateBean.TType>? = null
    private var t1: ArrayList<DealRateBean.TType>? = null

    /**
     * When type is not 1, getData() fetches again and the else branch of setListData refreshes
     * both fragments in place.
     */
    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        if (type != null && type == 1) {
            ToastUtil.showToast(mContext, "提交成功")
            finish()
        } else {
            showToast("提交成功")
            getData()
        }

    }

    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * Only stores the bean; nothing is redrawn until a response passes through setListData.
     */
    fun setData(data: TeamDealRateBean?) {
        this.data = data
    }

    override fun getLayoutId() = R.layout.team_deal_rate_activity
    override fun onRefreshSuccess(entity: BaseResponse<TeamDealRateBean>) {
        dismissDialog()
        showCompleted()
        // A response with null data leaves the pager and fragments as they were.
        this.data = entity.data
        if (this.data != null) {
            this.setListData(data!!)
        }
    }

    private fun setListData(data: TeamDealRateBean) {


        t0 = data.T0
        t1 = data.T1


        // The build branch runs while mFragmentDatas has no entries; it adds two, so every later
        // response takes the else branch. The fragments therefore keep their identity across
        // reloads.
        if (!cn.renneno.sbaselib.utils.Utils.checkListNotNull(mFragmentDatas)) {
            teamMemFrDealRate = RouterUtils.getInstance().getTeamFrDealRate(t0, 0)
            teamMemFrDealRate1 = RouterUtils.getInstance().getTeamFrDealRate(t1, 1)
            LogUtils.i("teamMemFrDealRate", teamMemFrDealRate.hashCode())
            LogUtils.i("teamMemFrDealRate1", teamMemFrDealRate1.hashCode())
            mFragmentDatas.add(teamMemFrDealRate!!)
            mFragmentDatas.add(teamMemFrDealRate1!!)

            mTitleList.add("T+0")
            mTitleList.add("T+1")

            // With this behaviour only the visible page reaches RESUMED; the other page stays at
            // most STARTED.
            val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
            findViewById<ViewPager>(R.id.viewPager).adapter = adapter


            val mTabEntitys = ArrayList<CustomTabEntity>()
            mTabEntitys.add(TabEntity("T+0", R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
            mTabEntitys.add(TabEntity("T+1", R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
            findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(mTabEntitys)
        } else {
            // A null list in the new response skips that fragment, so it keeps its previous rows.
            if (t0 != null) this.setFragmentData(t0!!, teamMemFrDealRate as TeamDealRateFragment)
            if (t1 != null) this.setFragmentData(t1!!, teamMemFrDealRate1 as TeamDealRateFragment)

        }



        // After a reload from tab 1, currentPos is still 1, so the pager returns to T+1 and does
        // not jump back to T+0.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentPos
    }


    /**
     * Replaces the fragment's arguments with the new list under "data" and asks it to read them
     * again via reSetData().
     */
    private fun setFragmentData(data: ArrayList<DealRateBean.TType>, fragment: TeamDealRateFragment) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("data", data)
        fragment.arguments = bundle
        fragment.reSetData()
    }


    /**
     * With nothing amended, a toast is shown and no dialog opens.
     */
    private fun commit() {
        if (!check()) {
            showToast(R.string.toast_dr_no_amend)
            return
        }
        showPay()

    }

    /**
     * Nothing in this class creates this dialog; it is handed in through the setter so
     * onSuccessCommit and onDestroy can dismiss it.
     */
    fun getDealRatePayDialog(): DealRatePayDialog? {
        return dealRatePayDialog
    }

    fun setDealRatePayDialog(dealRatePayDialog: DealRatePayDialog?) {
        this.dealRatePayDialog = dealRatePayDialog
    }


    /**
     * True if either tab holds amendments. A fragment that was never built counts as unamended.
     */
    private fun check(): Boolean {

        val amendT0 = check(0)
        val amendT1 = check(1)
        return amendT0 || amendT1

    }

    private fun check(currentItem: Int): Boolean {
        when (currentItem) {
            0 -> return if (teamMemFrDealRate != null) teamMemFrDealRate!!.isAmend else false
            else -> return if (teamMemFrDealRate1 != null) teamMemFrDealRate1!!.isAmend else false
        }
    }


    /**
     * Leaving with unsaved amendments shows the save prompt; the page closes only through that
     * prompt's buttons.
     */
    override fun onBackPressed() {
        if (check()) {
            showSave()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Uses the same guard as onBackPressed for the base class's finish path.
     */
    override fun finishPage() {
        if (check()) {
            showSave()
        } else {
            finish()
        }

    }

    /**
     * The left button discards the changes and closes the page. The right button does not commit
     * directly; it opens the payment verification.
     */
    private fun showSave() {
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setLeft(getString(R.string.dialog_no_save))
                .setRight(getString(R.string.dialog_save))
                .setContext(getString(R.string.dialog_team_deal_rate_repair))
                .build()
        mComToastDialog?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                finish()
            }

            override fun rightListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                showPay()
            }

        })
        mComToastDialog?.show()
    }


    /**
     * PayCallListener receives this activity, and the outcome is reported back through
     * onSuccessCommit or onFailCommit.
     */
    private fun showPay() {
        CommonAllVerify.instance
                .build(mContext)
                .setOnCallListener(PayCallListener(this))
                .setPayDialog()
    }

    /**
     * The one-button dialog built here closes the page from its right button; its left callback is
     * empty.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        showError(entity?.msg)
        //不能修改,必须返回
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                .setRight(getString(R.string.dialog_know))
                .setContext(entity?.msg)
                .build()
        mComToastDialog?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun rightListener() {
                finish()
            }

            override fun leftListener() {

            }
        })
    }


    /**
     * Dismisses both dialogs so neither outlives the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
    }
}
