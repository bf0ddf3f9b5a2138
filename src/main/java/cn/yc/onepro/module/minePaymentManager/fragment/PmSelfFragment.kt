/*
 * Shows the user's own payment summary above three record tabs. initViews builds three child pages
 * for the current user and attaches them to a ViewPager under a collapsing app bar header. It then
 * marks the amount as visible, shows a dialog and requests the summary. onRefreshSuccess closes
 * the dialog and fills the amount and two percentages. The eye icon toggles masking of the amount
 * field.
 */
package cn.yc.onepro.module.minePaymentManager.fragment

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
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
import cn.yc.onepro.module.minePaymentManager.mvp.PmSelfContacts
import cn.yc.onepro.module.minePaymentManager.mvp.PmSelfPresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.appbar.AppbarScrollerUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.ArrayList

@Route(path = "/sun4/mine/fr/payment/manager/self")
class PmSelfFragment : SunBaseFragment<PmSelfPresenter>(), PmSelfContacts.IView {
    override fun getLayoutId(): Int {
        return R.layout.payment_manager_mine_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Every view!! lookup throws if the fragment's view is null, so this must run after the view
     * is created.
     */
    override fun initViews() {
        super.initViews()
        // The three pages are added in titleList order, and each receives the current user id and
        // the flag 1.
        mFragmentData.add(
            RouterUtils.getInstance().getDebtPayment(UserManager.getUserId(), 1)
        )
        mFragmentData.add(
            RouterUtils.getInstance().getDebtRePayment(UserManager.getUserId(), 1)
        )
        mFragmentData.add(
            RouterUtils.getInstance().getDebtCounteract(UserManager.getUserId(), 1)
        )
        // childFragmentManager owns these nested pages, so they belong to this fragment rather
        // than to the host activity.
        val adapter = SimpleFragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            mFragmentData,
            titleList
        )

        val viewPager = view!!.findViewById<ViewPager>(R.id.viewPager)
        viewPager.setAdapter(adapter)

        val collapseActionView = view!!.findViewById<CollapsingToolbarLayout>(R.id.collapseActionView)
        LogUtils.i("collapseActionView:height =====>>>>${collapseActionView.height}")
        LogUtils.i("collapseActionView:top =====>>>>${collapseActionView.top}")

        val xTabLayout = view!!.findViewById<SlidingTabLayout>(R.id.xTabLayout)
        AppbarScrollerUtils.setHeader(
            mContext,
            view!!.findViewById<AppBarLayout>(R.id.appbarLayout),
            xTabLayout
        );
        xTabLayout.setViewPager(viewPager)

        viewPager.setCurrentItem(0)

        // Starting selected matches the initial unmasked text, because showPsd treats selected as
        // shown.
        view!!.findViewById<ImageView>(R.id.eyeIv).isSelected = true

        showDialog()

        getData()
    }

    override fun getData() {
        super.getData()
        //团队货款余额详情
        mPresenter?.request(hashMapOf())
    }

    @OnClick(R.id.eyeIv)
    fun showPsd() {
        val eyeIv = view!!.findViewById<ImageView>(R.id.eyeIv)
        val pmAllMoneyTv = view!!.findViewById<AppCompatEditText>(R.id.pmAllMoneyTv)
        // The state is flipped first and then applied. Selected shows plain text through
        // HideReturnsTransformationMethod, and unselected masks every character.
        eyeIv.isSelected = !eyeIv.isSelected
        if (eyeIv.isSelected) {
            pmAllMoneyTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            pmAllMoneyTv.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    override fun onRefreshSuccess(datas: BaseResponse<TeamDebtBean>?) {
        dismissDialog()

        // A null response or null data leaves the previous text unchanged.
        val data = datas?.data
        data?.let {
            view!!.findViewById<AppCompatEditText>(R.id.pmAllMoneyTv).setText(Utils.isEmptySetDouble1(it.arrears_money))

            // Whatever the helper returns is suffixed with a percent sign; for example, 12.5 is
            // shown as 12.5%.
            view!!.findViewById<TextView>(R.id.homeShareTv).setText(Utils.isEmptySetDouble1(it.self_profit) + "%")
            view!!.findViewById<TextView>(R.id.homePlatformTv).setText(Utils.isEmptySetDouble1(it.self_active) + "%")
        }
    }


    /**
     * Although these properties appear after initViews in the source, they are initialized at
     * construction, before initViews runs.
     */
    private val titleList = arrayListOf("货款记录", "还款记录", "抵消记录")
    private val mFragmentData = ArrayList<Fragment>()
}
