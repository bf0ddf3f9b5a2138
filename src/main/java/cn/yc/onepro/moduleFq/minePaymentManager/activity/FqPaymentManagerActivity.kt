/*
 * Builds a two-tab screen with a ViewPager and a SlidingTabLayout. initViews shows a loading
 * state, then posts the pager setup with a 50 ms delay. That setup fills mFragmentData with two
 * fragments from RouterUtils, pairs them by index with titleList in SimpleFragmentPagerAdapter,
 * binds the tabs, selects page 0 and closes the loading state.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page is moved to the resumed state.
 */
package cn.yc.onepro.moduleFq.minePaymentManager.activity

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar

/**
 * @ClassName :  FqPaymentManagerActivity
 * @Description :  货款管理
 */
@Route(path = "/sun4/mine/fq/payment/manager")
class FqPaymentManagerActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    override fun getLayoutId(): Int = R.layout.fq_payment_manager_activity
    /**
     * Titles pair with mFragmentData by index, so this order must match the order in which
     * fragments are added below.
     */
    val titleList = arrayListOf<String>("我的货款", "团队货款")

    private val mFragmentData = ArrayList<Fragment>()

    override fun initImerBar() {
        ImmersionBar.with(mContext)
            .keyboardEnable(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_transparent)
            .init()
    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        showLoading()
        // Setup runs 50 ms after posting, so the loading state shown just before stays up until
        // showCompleted at the end of this block.
        findViewById<ConstraintLayout>(R.id.parentView).postDelayed({
            // pmSelf goes to index 0 and pmTeam to index 1, matching the two titles.
            mFragmentData.add(RouterUtils.getInstance().pmSelf)
            mFragmentData.add(RouterUtils.getInstance().pmTeam)
            val fragmentAdapter = SimpleFragmentPagerAdapter(
                supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentData, titleList
            )
            findViewById<ViewPager>(R.id.viewPager).adapter = fragmentAdapter
            findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(
                findViewById<ViewPager>(R.id.viewPager)
            )
            // Page 0 is selected explicitly after the tabs are bound.
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            showCompleted()
        }, 50)


    }


}
