/*
 * Shows four ranking pages in a swipeable pager with a tab strip. initViews builds one fragment
 * per title through RouterUtils and hands the fragments and titles to a
 * SimpleFragmentPagerAdapter. It then binds the tab layout to the pager and opens on the first
 * page. The fragment list and titleList are matched by index, so their orders must stay in step.
 */
package cn.yc.onepro.module.home.activity

import androidx.fragment.app.Fragment
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.home_performance_activity.*

@Route(path = "/sun4/main/home/performance")
class HomePerformanceActivity : SunBaseActivity<BaseMvp.RxPresenter<*>?>() {

    // Tab labels, read by the pager adapter by index; the fragment at the same index in
    // mFragmentData is the page for each label.
    val titleList = arrayListOf("月交易", "日交易", "月激活", "日激活")
    private val mFragmentData: MutableList<Fragment> = ArrayList()

    override fun initViews() {
        super.initViews()
        // The add order decides which page appears under which title, so reordering these lines
        // swaps page content between tabs.
        mFragmentData.add(RouterUtils.getInstance().getHomeHonourFragment(2, 1))
        mFragmentData.add(RouterUtils.getInstance().getHomeHonourFragment(1, 1))
        mFragmentData.add(RouterUtils.getInstance().getHomeHonourFragment(2, 2))
        mFragmentData.add(RouterUtils.getInstance().getHomeHonourFragment(1, 2))

        val mAdapter = SimpleFragmentPagerAdapter(
            supportFragmentManager, 1,
            mFragmentData, titleList
        )
        viewPager.adapter = mAdapter
        xTabLayout.setViewPager(viewPager)
        viewPager.currentItem = 0
    }

    // Left empty: this screen has nothing to inject.
    override fun initInject() {

    }

    override fun getLayoutId(): Int {
        return R.layout.home_performance_activity
    }
}
