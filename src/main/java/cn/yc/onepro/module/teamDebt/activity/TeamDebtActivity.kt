/*
 * Shows one team member's debt and the two ratios withheld to repay it. The user can edit those
 * ratios and commit them after a pay-password check. initViews injects the routed member, builds
 * three record pages paired with tabs, and loads the debt through the presenter; the reply arrives
 * in onRefreshSuccess. Edits stay in profit and active until committed. isAmend compares them with
 * the loaded data to decide whether commit, back and finishPage go ahead or ask first. A commit
 * runs CommonAllVerify, then the pay dialog, then checkPayPsd. Only a successful check sends
 * commitData, and its reply clears the edits and either reloads or returns.
 */
package cn.yc.onepro.module.teamDebt.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.teamDebt.mvp.TeamDebtContacts
import cn.yc.onepro.module.teamDebt.mvp.TeamDebtPresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.yc.onepro.widget.dialog.EditDealRateDialog
import cn.yc.onepro.widget.editFilter.DecimalDigitsInputFilter
import cn.renneno.sbaselib.utils.Utils as BaseUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.team_debt_activity.*

/**
 * 小组债权: a team member's debt, the share of his trading profit and activation reward kept back
 * to repay it, and his payment, repayment and counteract records.
 */
@Route(path = "/sun4/team/debt")
class TeamDebtActivity : SunBaseActivity<TeamDebtPresenter>(), TeamDebtContacts.IView {
    // The member shown. Its id keys every request and the three record pages. onSuccessOffset
    // replaces it after a terminal recall.
    @Autowired(name = "data")
    @JvmField
    var userInfo: TeamDetailBean? = null

    /**
     * 1 when opened from the terminal transfer screen to set the ratios up: a successful commit
     * then returns RESULT_OK and closes this screen.
     */
    @Autowired(name = "type")
    @JvmField
    var type: Int? = 0

    // Filled once in setListData, in the same order as mTitleList.
    private val mFragmentDatas = ArrayList<Fragment>()
    private val mTitleList = arrayListOf("货款记录", "还款记录", "抵消记录")
    val titleList = ArrayList<CustomTabEntity>()
    // The page shown first. It stays 0 here, so the payment records open first.
    var currentPos = 0
    // Kept so that a failed check or commit can clear the typed password, and so that it can be
    // dismissed after success or on destroy.
    var dealRatePayDialog: DealRatePayDialog? = null
    // The last loaded debt. Its profit and active are the baseline that the edits are compared
    // against. It is null until the first reply.
    var data: TeamDebtBean? = null

    //修改后的交易分润扣除比例，未修改时为空
    var profit: String? = null
    //修改后的激活奖励扣除比例，未修改时为空
    var active: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before setListData and getData, because both read userInfo?.id.
        ARouter.getInstance().inject(this)
        // The title bar's right action starts the commit.
        mComTitle.rightTv.setOnClickListener {
            commit()
        }
        setListData()
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(p0: Int) {
                xTabLayout.currentTab = p0
            }

            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
        })
        getData()
    }

    override fun getLayoutId(): Int = R.layout.team_debt_activity

    // The loading state set here ends in onRefreshSuccess.
    override fun getData() {
        super.getData()
        showLoading()
        request()
    }

    private fun request() {
        val map = HashMap<String, String>()
        // The member id is passed through isEmptySetValue before being sent.
        map["user_id"] = BaseUtils.isEmptySetValue(userInfo?.id)
        mPresenter?.request(map)
    }

    private fun initUserData() {
        data?.apply {
            GlideUtils.loadImageRound(mContext, avatar, drIconIv, 4, R.drawable.ic_default_icon)
            drNameTv.text = Utils.getNickName(other_nickname, nickname, real_name)
            drPhoneTv.text = Utils.replacePhone(phone)
            debtMoneyValueTv.text = BaseUtils.setEmptyDouble2(arrears_money)
        }
        // The role comes from the routed userInfo, not from the loaded data.
        drPostIv.text = BaseUtils.isEmptySetValue(userInfo?.run { ContentTypeUtils.getTypeString(type) })
        initRatio()
    }

    /**
     * An amended ratio is shown in place of the loaded one until it is committed.
     */
    private fun initRatio() {
        debtProfitValueTv.text = BaseUtils.setEmptyDouble2(if (TextUtils.isEmpty(profit)) data?.profit else profit) + "%"
        debtActiveValueTv.text = BaseUtils.setEmptyDouble2(if (TextUtils.isEmpty(active)) data?.active else active) + "%"
    }

    /**
     * 终端回收
     */
    fun onTerRecall() {
        RouterUtils.getInstance().launchTerRecall(mContext, userInfo)
    }

    /**
     * 交易分润扣除比例
     */
    fun onProfit() {
        // The dialog starts from whatever is currently shown: the pending edit if there is one,
        // otherwise the loaded value. Only an accepted value replaces profit.
        showEdit("交易分润扣除比例", if (TextUtils.isEmpty(profit)) data?.profit else profit) {
            profit = it
        }
    }

    /**
     * 激活奖励扣除比例
     */
    fun onActive() {
        // Same as onProfit, but writes active.
        showEdit("激活奖励扣除比例", if (TextUtils.isEmpty(active)) data?.active else active) {
            active = it
        }
    }

    /**
     * Ratios are percentages from 0 to 100 with at most two decimals.
     */
    private fun showEdit(title: String, value: String?, onValue: (String?) -> Unit) {
        // The dialog is shown before it is configured, so every setter below acts on a dialog
        // already on screen.
        val dialog = EditDealRateDialog(mContext)
        dialog.show()
        dialog.setTitle(title)
        dialog.setDesc("可设置范围0%~100%")
        dialog.setInput(BaseUtils.setEmptyDouble2(value))
        // Bounds the input from 0 to 100. Together with the two-decimal filter, 12.345 cannot be
        // typed, while 12.34 can.
        dialog.setMaxInput(100.0, 0.0)
        dialog.setInputFilter(DecimalDigitsInputFilter(2))
        dialog.setOnclickEditListener(object : EditDealRateDialog.OnclickListener {
            override fun leftListener() {

            }

            // Despite its name, a true hasCorrect rejects the value. A toast shows the range, and
            // the dialog stays open for another try.
            override fun rightListener(value: String?, hasCorrect: Boolean) {
                if (hasCorrect) {
                    showToast(String.format(getString(R.string.toast_dr_set_error_one), "0.00", "100.00"))
                } else {
                    // The callback stores the edit, and initRatio then shows it at once.
                    onValue(value)
                    initRatio()
                    BaseUtils.dismiss(dialog)
                }
            }
        })
    }

    /**
     * A ratio counts as amended when it was edited to another value than the loaded one.
     */
    private fun isAmend(): Boolean {
        // Both sides pass through setEmptyDouble2, so the formatted values are compared, not the
        // raw strings. Example: loaded profit 30 with profit edited to 25 counts as amended. With
        // profit null, nothing is amended whatever was loaded.
        val profitAmend = !TextUtils.isEmpty(profit) && BaseUtils.setEmptyDouble2(profit) != BaseUtils.setEmptyDouble2(data?.profit)
        val activeAmend = !TextUtils.isEmpty(active) && BaseUtils.setEmptyDouble2(active) != BaseUtils.setEmptyDouble2(data?.active)
        return profitAmend || activeAmend
    }

    private fun commit() {
        // With nothing changed, no verification or password is asked for.
        if (!isAmend()) {
            showToast(R.string.toast_dr_no_amend)
            return
        }
        showPay()
    }

    // The commit is sent only after the pay password check succeeds.
    override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>) {
        // Both ratios are always sent. An unedited one falls back to the loaded value, so editing
        // only profit still sends the current active.
        val map = HashMap<String, String>()
        map["user_id"] = BaseUtils.isEmptySetValue(userInfo?.id)
        map["profit"] = BaseUtils.setEmptyDouble2(if (TextUtils.isEmpty(profit)) data?.profit else profit)
        map["active"] = BaseUtils.setEmptyDouble2(if (TextUtils.isEmpty(active)) data?.active else active)
        // The password was checked in the step before, so this request does not carry it. The
        // reply comes back in onSuccessCommit or onFailCommit.
        mPresenter?.commitData(map)
    }

    override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
        // Ends the "提交中..." loading started in the pay callback. The pay dialog stays open.
        dismissDialog()
        // Clears the typed password so it can be entered again.
        dealRatePayDialog?.deletePsd()
        showToast(entity.msg)
    }

    // Clearing profit and active makes isAmend false, so leaving afterwards does not ask to save.
    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        BaseUtils.dismiss(dealRatePayDialog)
        profit = null
        active = null
        ToastUtil.showToast(mContext, "还款比例变更成功")
        // Type 1 returns RESULT_OK to its caller. Any other type reloads, which shows the
        // committed ratios as the new baseline.
        if (type == 1) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            getData()
        }
    }

    // The edits are kept after a failure, so the user can pay again without re-entering the
    // ratios.
    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        dealRatePayDialog?.deletePsd()
        showToast(entity.msg)
    }

    /**
     * The member's detail after a terminal recall: his debt is what is left once the recalled
     * terminals are counteracted.
     */
    override fun onSuccessOffset(entity: BaseResponse<TeamDetailBean>) {
        // Only userInfo and the debt amount are refreshed. data is not replaced, so the ratios and
        // their baseline stay as they were.
        dismissDialog()
        entity.data?.let {
            userInfo = it
            debtMoneyValueTv.text = BaseUtils.setEmptyDouble2(it.arrears_money)
        }
    }

    override fun onFailOffset(entity: BaseResponse<TeamDetailBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    // If entity.data is null, the member block in initUserData is skipped. The ratio labels then
    // fall back to the pending edits or to empty.
    override fun onRefreshSuccess(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        showCompleted()
        data = entity.data
        initUserData()
    }

    private fun setListData() {
        // These read userInfo, so ARouter injection in initViews must come first. A null id is
        // passed on as it is.
        mFragmentDatas.add(RouterUtils.getInstance().getDebtPayment(userInfo?.id))
        mFragmentDatas.add(RouterUtils.getInstance().getDebtRePayment(userInfo?.id))
        mFragmentDatas.add(RouterUtils.getInstance().getDebtCounteract(userInfo?.id))
        // Tab i and page i are paired by index, so the fragments follow mTitleList's order.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, mFragmentDatas, mTitleList)
        viewPager.adapter = adapter
        for (title in mTitleList) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        viewPager.currentItem = currentPos
    }

    // CommonAllVerify runs its checks first, and the pay dialog opens only from onPassAll. The
    // entered password goes to checkPayPsd with checkPwd set to "1". Its reply continues in
    // onSuccessCheckPayPsd or onFailCheckPayPsd.
    private fun showPay() {
        CommonAllVerify.instance.build(mContext)
                .setOnCallListener(object : CommonAllVerify.OnCallListener {
                    override fun onPassAll() {
                        dealRatePayDialog = DealRatePayDialog()
                        dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
                        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
                            override fun pay(password: String?, other: String?) {
                                // Dismissed by whichever check or commit callback runs.
                                showDialog("提交中...")
                                val map = HashMap<String, String>()
                                map["pay_password"] = BaseUtils.isEmptySetValue(password)
                                map["checkPwd"] = "1"
                                mPresenter?.checkPayPsd(map)
                            }
                        })
                    }
                }).setPayDialog()
    }

    // Offers to drop or keep unsaved edits. The left button finishes and discards them. The right
    // button goes through the full pay flow and leaves the screen open.
    private fun showSave() {
        mComToastDialog = ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setLeft(getString(R.string.dialog_no_save))
                .setRight(getString(R.string.dialog_save))
                .setContext(getString(R.string.dialog_team_debt))
                .build()

        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                BaseUtils.dismiss(mComToastDialog)
                finish()
            }

            override fun rightListener() {
                BaseUtils.dismiss(mComToastDialog)
                showPay()
            }

        })
        mComToastDialog.show()
    }

    // Unsaved ratio edits ask before leaving.
    override fun onBackPressed() {
        // With no amendment, back behaves as usual.
        if (isAmend()) {
            showSave()
        } else {
            super.onBackPressed()
        }
    }

    // Same rule as back, for the title's own close action.
    override fun finishPage() {
        if (isAmend()) {
            showSave()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are closed with the screen. Either may be null or already dismissed by
        // then.
        BaseUtils.dismiss(dealRatePayDialog)
        BaseUtils.dismiss(mComToastDialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 109: the terminal recall finished; the member's debt is read again and RESULT_OK is
        // passed back so the caller can refresh too.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            showDialog()
            val map = HashMap<String, String>()
            map["user_id"] = BaseUtils.isEmptySetValue(userInfo?.id)
            mPresenter?.requestTeamDetail(map)
            setResult(Activity.RESULT_OK)
        }
    }
}
