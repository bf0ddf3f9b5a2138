/*
 * Shows the current user's own debt summary above a three-tab pager of payment, repayment and
 * offset records, with buttons to pay or deduct. initViews builds the tabs and opens a loading
 * dialog, and every onResume asks the presenter for fresh data. The presenter answers through
 * onRefreshSuccess, which caches the TeamDebtBean in data and fills the amounts. The eye toggle
 * and both buttons then read that cached bean, and the eye's selected state decides whether
 * amounts are shown or masked.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqPmSelfContacts
import cn.yc.onepro.moduleFq.minePaymentManager.mvp.FqPmSelfPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.appbar.AppbarScrollerUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import kotlinx.android.synthetic.main.fq_payment_manager_mine_fragment.*

@Route(path = "/sun4/mine/fq/fr/payment/manager/self")
class FqPmSelfFragment :SunBaseFragment<FqPmSelfPresenter>(),FqPmSelfContacts.IView {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    private val titleList = arrayListOf("货款记录","还款记录","抵消记录")
    private val mFragmentData = arrayListOf<Fragment>()
    // The last bean from onRefreshSuccess. It stays null until the first response arrives, and the
    // click handlers pass it on even when it is still null.
    var data:TeamDebtBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fq_payment_manager_mine_fragment
    }
    override fun initViews() {
        super.initViews()
        // The order of these three adds must match titleList, because the adapter pairs each
        // fragment with the title at the same index.
        mFragmentData.add(RouterUtils.getInstance().getDebtPayment(UserManager.getUserId(), 1))
        mFragmentData.add(RouterUtils.getInstance().getDebtRePayment(UserManager.getUserId(), 1))
        mFragmentData.add(RouterUtils.getInstance().getDebtCounteract(UserManager.getUserId(), 1))
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's child fragment
        // reaches the resumed state.
        val adapter = SimpleFragmentPagerAdapter(childFragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,mFragmentData,titleList)
        viewPager.adapter = adapter
        LogUtils.i("collapseActionView:height =====>>>>${collapseActionView.height}")
        LogUtils.i("collapseActionView:top =====>>>>${collapseActionView.top}")
        AppbarScrollerUtils.setHeader(mContext,appbarLayout,xTabLayout)
        xTabLayout.setViewPager(viewPager)
        viewPager.currentItem = 0
        // The eye starts selected, so amounts are visible by default.
        eyeIv.isSelected = true
        // The dialog is closed in onRefreshSuccess.
        showDialog()
    }
    override fun onResume() {
        super.onResume()
        // Fetching on each resume refreshes the totals when the user comes back from the pay or
        // deduction screens.
        getData()
    }
    @OnClick(R.id.eyeIv)
    fun showPsd(){
        // Flips the selected state. The branch below then redraws all four amounts from the cached
        // data, without a network call.
        eyeIv.isSelected = eyeIv.isSelected != true
        if (eyeIv.isSelected == true){
            pmAllMoneyTv.setText(Utils.isEmptySetDouble1(data?.current_wallet))
            debtMoneyValueTv.setText(Utils.isEmptySetDouble1(data?.arrears_money))
            debtYqValueTv.setText(Utils.isEmptySetDouble1(data?.undone_wallet))
            debtYqMoneyValueTv.setText(Utils.isEmptySetDouble1(data?.overdue_wallet))
        }else{
            pmAllMoneyTv.setText(Utils.replaceToStart())
            debtMoneyValueTv.setText(Utils.replaceToStart())
            debtYqValueTv.setText(Utils.replaceToStart())
            debtYqMoneyValueTv.setText(Utils.replaceToStart())
        }
    }

    @OnClick(R.id.pmGoPayTv)
    fun onPay() {
        RouterUtils.getInstance().launchFqHkHk(data)
    }
    @OnClick(R.id.pmGoDeductionTv)
    fun onPayDeducted() {
        RouterUtils.getInstance().launchDeductedActivity(mContext, "0",data?.balance)
    }

    override fun getData() {
        super.getData()
        // The request is sent with an empty parameter map.
        mPresenter?.request(HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<TeamDebtBean>?) {
        // The dialog is dismissed before the null check, so it closes even when the response
        // carries no data.
        dismissDialog()
        data = entity?.data
        if (data != null){
            pmAllMoneyTv.setText(Utils.isEmptySetDouble1(data?.current_wallet))
            // The comparison is on strings. A bill_status of "1" with current_wallet "12.50" shows
            // the pay button, while current_wallet "0.00" hides it.
            if (data?.bill_status == "1" && data?.current_wallet != "0.00"){
                pmGoPayTv.visibility = View.VISIBLE
            }else{
                pmGoPayTv.visibility = View.GONE
            }
            debtMoneyValueTv.setText(Utils.isEmptySetDouble1(data?.arrears_money))
            debtYqValueTv.setText(Utils.isEmptySetDouble1(data?.undone_wallet))
            debtYqMoneyValueTv.setText(Utils.isEmptySetDouble1(data?.overdue_wallet))
            // Real values are written first and then masked, so a refresh keeps the eye's current
            // hidden or shown state.
            if (eyeIv.isSelected != true){
                pmAllMoneyTv.setText(Utils.replaceToStart())
                debtMoneyValueTv.setText(Utils.replaceToStart())
                debtYqValueTv.setText(Utils.replaceToStart())
                debtYqMoneyValueTv.setText(Utils.replaceToStart())
            }
            // The overdue row shows for any value other than the exact string "0.00". The else
            // branch hides only the container and leaves pmOverDayMoneyIv as it is.
            if (data?.overdue_wallet != "0.00"){
                debtYqMoneyCl.visibility = View.VISIBLE
                pmOverDayMoneyIv.visibility = View.VISIBLE
            }else{
                debtYqMoneyCl.visibility = View.GONE
            }
            // The fully qualified name picks the sbaselib Utils instead of the imported app Utils.
            pmHkDayTv.setText("还款日：每月${cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.repayment_date)}")
        }
    }
}
