/*
 * Shows a team member's header details for one brand, plus two paged child fragments of settlement
 * costs, and submits the edits from whichever tab is current. Route extras are injected into the
 * fields, the header is filled, and then setListData builds the two fragments (index 0 and 1) in a
 * ViewPager whose selected page is mirrored in currentPos. The title's right button, the back
 * press and finishPage all ask check() whether the current tab's fragment has been modified. An
 * edit leads through CommonAllVerify to a DealRatePayDialog, whose password callback sends that
 * tab's getCommit() data through the presenter. The presenter callbacks then close the dialogs
 * and, depending on type, either reload the current tab or finish.
 */
package cn.yc.onepro.module.team.activity.team

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamDealRateBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.fragment.team.TeamChildNewFragment
import cn.yc.onepro.module.team.mvp.team.TeamDealRateContacts
import cn.yc.onepro.module.team.mvp.team.TeamDealRatePresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.team_deal_rate_new_activity.*

/**
 * 团队费率列表
 */
@Route(path = "/sun4/team/team/rate/new")
class TeamNewDealRateActivity : SunBaseActivity<TeamDealRatePresenter>(),
        TeamDealRateContacts.IView {


    // Filled by ARouter.inject from the "data" extra; supplies the header avatar, names, phone and
    // type, and the id sent as ally_user_id.
    @JvmField
    @Autowired(name = "data")
    var userInfo: TeamDetailBean? = null
    // Passed to both child fragments and sent as brand_id with every commit.
    @JvmField
    @Autowired(name = "brandId")
    var brandId: String? = null
    @JvmField
    @Autowired(name = "name")
    var brandName: String? = null
    // Defaults to 0; only the value 1 makes a successful commit close the screen instead of
    // reloading the tab.
    @JvmField
    @Autowired(name = "type")
    var type: Int? = 0


    override fun initViews() {
        super.initViews()
        // Must run before the header code and setListData read userInfo and brandId, or they would
        // still be null.
        ARouter.getInstance().inject(this)

        mComTitle.rightTv.setOnClickListener {
            commit()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the tab strip and currentPos in step with swipes; currentPos decides which
            // fragment check, showPay and onSuccessCommit act on.
            override fun onPageSelected(position: Int) {
                xTabLayout.setCurrentTab(position)
                currentPos = position
            }

        })

        if (userInfo != null) {
            GlideUtils.loadImageRound(mContext, userInfo?.avatar, drIconIv, ScreenTools.dip2px(mContext, 2f))
            // Prefers other_nickname and falls back to nickname when it is empty.
            drNameTv.text = Utils.isEmptySetValue(if (TextUtils.isEmpty(userInfo?.other_nickname)) userInfo?.nickname else userInfo?.other_nickname)
            drPhoneTv.text = Utils.replacePhone(userInfo?.phone)
            // let skips getTypeString when userInfo is null, so null reaches isEmptySetValue.
            drPostIv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(userInfo?.let { ContentTypeUtils.getTypeString(it.type) })
        }

        transRecordNumTv.text = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(brandName)

        showCompleted()
        setListData()
    }

    // 0 is the standard cost tab and 1 the raised-price tab, matching the fragment order in
    // setListData.
    var currentPos: Int = 0

    var data: TeamDealRateBean? = null

    private var teamMemFrDealRate: TeamChildNewFragment? = null
    private var teamMemFrDealRate1: TeamChildNewFragment? = null
    private val mFragmentDatas = ArrayList<Fragment>()
    private val mTitleList = ArrayList<String>()


    // Closes the loading and pay dialogs. For type 1 it finishes; otherwise it reloads only the
    // current tab's fragment, e.g. currentPos 1 reloads teamMemFrDealRate1.
    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        if (type != 1) {
            showToast("提交成功")
            if (currentPos == 0) {
                teamMemFrDealRate?.reGetData()
            } else {
                teamMemFrDealRate1?.reGetData()
            }
        } else {
            ToastUtil.showToast(mContext, "提交成功")
            finish()
        }
    }

    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    // Only hides the loading dialog; the returned bean is not used here.
    override fun onRefreshSuccess(entity: BaseResponse<TeamDealRateBean>) {
        dismissDialog()
    }

    /**
     * 设置显示的数据
     */
    private fun setListData() {
        // Both fragments get the same userInfo and brandId and differ only by index 0 or 1; the
        // later non-null assertions rely on the factory returning a fragment.
        teamMemFrDealRate = RouterUtils.getInstance().getTeamFrDealRateChild(userInfo, 0, brandId)
        teamMemFrDealRate1 = RouterUtils.getInstance().getTeamFrDealRateChild(userInfo, 1, brandId)
        mFragmentDatas.add(teamMemFrDealRate!!)
        mFragmentDatas.add(teamMemFrDealRate1!!)
        // Titles are added in the same order as the fragments, so title i labels page i.
        mTitleList.add("标准结算成本")
        mTitleList.add("涨价后结算成本")
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, mFragmentDatas, mTitleList)
        viewPager.adapter = adapter
        xTabLayout.setViewPager(viewPager)
        viewPager.currentItem = currentPos
        viewPager.offscreenPageLimit = 0
    }

    override fun getLayoutId(): Int = R.layout.team_deal_rate_new_activity

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * 提交
     */
    private fun commit() {
        // A false check means the current tab has no edit, so a toast is shown and the pay flow is
        // not opened.
        if (!check()) {
            showToast(R.string.toast_dr_no_amend)
            return
        }
        showPay()
    }

    /**
     * 检测是否修改
     */
    private fun check(): Boolean {
        // A missing fragment counts as unmodified, and only the current tab is examined, so edits
        // left on the other tab do not count.
        return if (currentPos == 0) {
            if (teamMemFrDealRate == null) {
                false
            } else {
                teamMemFrDealRate!!.isAmend()
            }
        } else {
            if (teamMemFrDealRate1 == null) {
                false
            } else {
                teamMemFrDealRate1!!.isAmend()
            }
        }
    }

    // The left button discards the edits and finishes; the right button goes on to showPay.
    private fun showSave() {
        //提示
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setLeft(getString(R.string.dialog_no_save))
                .setRight(getString(R.string.dialog_save))
                .setContext(getString(R.string.dialog_team_deal_rate_repair))
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                finish()
            }

            override fun rightListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
                showPay()
            }
        })
        mComToastDialog.show()
    }

    var dealRatePayDialog: DealRatePayDialog? = null

    /**
     * 提交修改
     */
    private fun showPay() {
        // The pay dialog is created only after CommonAllVerify reports onPassAll.
        CommonAllVerify.instance.build(mContext)
                .setOnCallListener(object : CommonAllVerify.OnCallListener {
                    override fun onPassAll() {
                        dealRatePayDialog = DealRatePayDialog()
                        dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
                        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                            // Builds the request from the brand id, user id, the JSON of the
                            // current tab's getCommit data and the pay password. Tab 0 is sent
                            // with commitData and tab 1 with commitDataSave. The pay dialog closes
                            // right after sending, while the loading dialog stays until
                            // onSuccessCommit or onFailCommit.
                            override fun pay(password: String?, other: String?) {
                                showDialog()
                                val map = HashMap<String, String>()
                                map["brand_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(brandId)
                                map["ally_user_id"] = cn.renneno.sbaselib.utils.Utils.isEmptySetValue(userInfo?.id)
                                if (currentPos == 0) {
                                    map["data"] = JsonUtils.toJson(teamMemFrDealRate?.getCommit())
                                } else {
                                    map["data"] = JsonUtils.toJson(teamMemFrDealRate1?.getCommit())
                                }
                                map["pay_password"] = password!!
                                if (currentPos == 0) {
                                    mPresenter?.commitData(map)
                                } else {
                                    mPresenter?.commitDataSave(map)
                                }
                                cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
                            }
                        })
                    }
                }).setPayDialog()
    }

    // Unsaved edits on the current tab bring up the save prompt instead of leaving.
    override fun onBackPressed() {
        if (check()) {
            showSave()
        } else {
            super.onBackPressed()
        }
    }

    // Applies the same unsaved-edit rule as the back press.
    override fun finishPage() {
        if (check()) {
            showSave()
        } else {
            finish()
        }
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        showError(entity?.msg)
        //提示
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_ONE)
                .setRight(getString(R.string.dialog_know))
                .setContext(entity?.msg)
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
            }

            override fun rightListener() {
                finish()
            }
        })
    }

    /**
     * 根据position显示相应tab
     */
    fun selectPosition(pos: Int) {
        // The null check covers calls made before the layout's viewPager is available.
        if (viewPager != null)
            viewPager.currentItem = pos
    }

    // Dismisses both dialogs so neither stays attached to the destroyed activity.
    override fun onDestroy() {
        super.onDestroy()
        cn.renneno.sbaselib.utils.Utils.dismiss(dealRatePayDialog)
        cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)
    }
}
