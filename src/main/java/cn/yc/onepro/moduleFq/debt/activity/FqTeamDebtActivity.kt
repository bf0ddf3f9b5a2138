/*
 * Shows one team member's debt summary above a tab bar whose three tabs page through record
 * fragments built from that member's id. initViews injects the routed extras, builds the tabs and
 * pager, then calls getData, which shows loading and asks the presenter for the summary.
 * onRefreshSuccess stores the result in data and fills the header views. A confirmation dialog can
 * open a verification step whose callback sends a password check, and a passed check triggers
 * commitData. onSuccessCommit then either finishes with RESULT_OK when type is 1 or reloads, and
 * the user id from userInfo keys every request.
 */
package cn.yc.onepro.moduleFq.debt.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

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
import cn.yc.onepro.moduleFq.debt.mvp.FqTeamDebtContacts
import cn.yc.onepro.moduleFq.debt.mvp.FqTeamDebtPresenter
import cn.yc.onepro.utils.ContentTypeUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.dialog.CommonAllVerify
import cn.yc.onepro.widget.dialog.DealRatePayDialog
import cn.renneno.sbaselib.utils.Utils as BaseUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.fq_team_debt_activity.*

@Route(path = "/sun4/team/fq/debt")
class FqTeamDebtActivity : SunBaseActivity<FqTeamDebtPresenter>(), FqTeamDebtContacts.IView {
    // Filled by ARouter.inject in initViews from the "data" extra, which runs before setListData
    // and request read its id.
    @Autowired(name = "data")
    @JvmField
    var userInfo: TeamDetailBean? = null

    // Injected from the "type" extra; a value of 1 makes a successful commit close the screen
    // instead of reloading the summary.
    @Autowired(name = "type")
    @JvmField
    var type: Int? = 0

    private val mFragmentDatas = ArrayList<Fragment>()
    // The adapter pairs titles with fragments by index, so this order must match the order
    // fragments are added in setListData.
    private val mTitleList = arrayListOf("货款记录", "还款记录", "抵消记录")
    val titleList = ArrayList<CustomTabEntity>()
    // Kept in step with the pager by onPageSelected; setListData uses it as the page to open on.
    var currentPos = 0
    var dealRatePayDialog: DealRatePayDialog? = null
    // Holds the last summary from onRefreshSuccess; showPay reads its message_code when
    // verification passes.
    var data: TeamDebtBean? = null
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        setListData()
        // Tab clicks move the pager and page changes move the tab, so both stay in sync whichever
        // one the user touches.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(p0: Int) {
                currentPos = p0
                xTabLayout.currentTab = p0
            }

            override fun onPageScrollStateChanged(p0: Int) {}

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
        })
        getData()
    }

    override fun getLayoutId(): Int = R.layout.fq_team_debt_activity

    override fun getData() {
        super.getData()
        showLoading()
        request()
    }

    // Does nothing while data is null. Text fields go through BaseUtils helpers, which turn empty
    // input into a display value.
    private fun initUserData() {
        data?.apply {
            GlideUtils.loadImageRound(mContext, avatar, drIconIv, 4, R.drawable.ic_default_icon)
            drNameTv.text = Utils.getNickName(other_nickname, nickname, real_name)
            drPhoneTv.text = Utils.replacePhone(phone)
            // The role label is built inside userInfo's scope, so it comes out empty-valued when
            // userInfo is null even if data is loaded.
            drPostIv.text = BaseUtils.isEmptySetValue(userInfo?.run { ContentTypeUtils.getTypeString(type) })
            fqNumTv.text = BaseUtils.isEmptySetValue(repayment_date)
            debtCurrentMoneyTv.text = BaseUtils.setEmptyDouble2(current_wallet)
            debtMoneyValueTv.text = BaseUtils.setEmptyDouble2(arrears_money)
            debtYqValueTv.text = BaseUtils.setEmptyDouble2(undone_wallet)
            yqCl.visibility = View.GONE
            if (!TextUtils.isEmpty(overdue_wallet)) {
                // This compares the server text, so only the exact string "0.00" hides the overdue
                // row. Each refresh hides the row first, then shows it again only when needed.
                if (overdue_wallet != "0.00") {
                    yqCl.visibility = View.VISIBLE
                }
            }
            debtYqMoneyValueTv.text = BaseUtils.setEmptyDouble2(overdue_wallet)
        }
    }

    // The map holds only user_id; a missing id from userInfo is passed through isEmptySetValue
    // rather than sent as null.
    private fun request() {
        val map = HashMap<String, String>()
        map["user_id"] = BaseUtils.isEmptySetValue(userInfo?.id)
        mPresenter?.request(map)

    }

    // Reached after commitData succeeds; the loading and rate dialogs are closed first, so neither
    // is left over a finishing activity.
    override fun onSuccessCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        BaseUtils.dismiss(dealRatePayDialog)
        if (type == 1) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            getData()
        }
        ToastUtil.showToast(mContext, "还款比例变更成功")
    }

    override fun onFailCommit(entity: BaseResponse<Any>) {
        dismissDialog()
        // Clears the entered password in the rate dialog so the user can type it again after a
        // failed commit.
        dealRatePayDialog?.deletePsd()
        showToast(entity.msg)
    }

    // The password check passed, so the actual commit follows as a second request carrying only
    // user_id.
    override fun onSuccessCheckPayPsd(entity: BaseResponse<Any>) {
        val map = HashMap<String, String>()
        map["user_id"] = BaseUtils.isEmptySetValue(userInfo?.id)
        mPresenter?.commitData(map)
    }

    override fun onFailCheckPayPsd(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        showCompleted()
        data = entity.data
        initUserData()
    }

    private fun setListData() {
        // All three fragments are built for the same user id, in the same order as the titles in
        // mTitleList.
        mFragmentDatas.add(RouterUtils.getInstance().getDebtPayment(userInfo?.id))
        mFragmentDatas.add(RouterUtils.getInstance().getDebtRePayment(userInfo?.id))
        mFragmentDatas.add(RouterUtils.getInstance().getDebtCounteract(userInfo?.id))
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, mFragmentDatas, mTitleList)
        viewPager.adapter = adapter
        for (title in mTitleList) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        viewPager.currentItem = currentPos
    }

    // The left button closes the screen without committing anything; the right button opens the
    // verification step, then dismisses this dialog.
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
                showPay()
                BaseUtils.dismiss(mComToastDialog)
            }

        })
        mComToastDialog.show()
    }

    private fun showPay() {
        CommonAllVerify.getInstance().build(mContext)
                .setOnCallListener(object : CommonAllVerify.OnCallListener {
                    override fun onPassAll() {
                        showDialog("提交中...")
                        val id = userInfo?.id
                        val map = HashMap<String, String>()
                        map["user_id"] = id!!
                        // checkPwd is sent as "1" together with the message_code from the most
                        // recently loaded summary.
                        map["checkPwd"] = "1"
                        map["message_code"] = data?.message_code!!
                        mPresenter?.checkPayPsd(map)
                    }
                }).setPayDialog()
    }

    // Both dialogs are dismissed when the activity is destroyed, so they do not outlive its
    // window.
    override fun onDestroy() {
        super.onDestroy()
        BaseUtils.dismiss(dealRatePayDialog)
        BaseUtils.dismiss(mComToastDialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request code 109 reloads the summary and also sets RESULT_OK on this
        // screen, so its own caller sees a change.
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            showDialog()
            getData()
            setResult(Activity.RESULT_OK)
        }
    }
}
