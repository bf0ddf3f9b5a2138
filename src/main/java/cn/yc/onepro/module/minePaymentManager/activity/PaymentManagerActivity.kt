/*
 * Hosts two tabbed payment pages in a ViewPager driven by a SlidingTabLayout. initViews shows a
 * loading state and posts the real setup. That setup fills the fragment list from RouterUtils,
 * builds the pager adapter with the fixed titles, links the tab bar, selects the first page and
 * ends the loading state. No presenter is injected, so the screen only arranges fragments.
 */
package cn.yc.onepro.module.minePaymentManager.activity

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
import java.util.ArrayList

@Route(path = "/sun4/mine/payment/manager")
class PaymentManagerActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Order must match mFragmentData: the title at index 0 labels the first fragment added.
     */
    val titleList = arrayListOf("我的货款", "团队货款")
    private val mFragmentData = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.payment_manager_activity
    }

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

        // The setup runs 50 ms later on the main thread through the root view's message queue,
        // after showLoading above has already been called.
        findViewById<ConstraintLayout>(R.id.parentView).postDelayed({
            kotlin.run {
                //我的货款
                mFragmentData.add(RouterUtils.getInstance().pmSelf)

                //团队货款
                mFragmentData.add(RouterUtils.getInstance().pmTeam)

                // 填充并初始化tablayout
                val adapter = SimpleFragmentPagerAdapter(
                    supportFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                    mFragmentData,
                    titleList
                )

                val viewPager = findViewById<ViewPager>(R.id.viewPager)

                viewPager.setAdapter(adapter)

                findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(viewPager)

                viewPager.setCurrentItem(0)

                showCompleted()
            }
        }, 50L)
    }


}
