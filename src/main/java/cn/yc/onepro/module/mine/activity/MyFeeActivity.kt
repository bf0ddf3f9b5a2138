/*
 * Shows a tabbed pager of fee fragments for the brand received as the "data" extra. In initViews
 * ARouter fills brandBean and the title is set. Then initData fills mFragmentData and titleList in
 * matching order and passes both to SimpleFragmentPagerAdapter, which is attached to the ViewPager
 * and linked to the SlidingTabLayout. If brandBean is null, nothing is added and the pager gets no
 * adapter.
 */
package cn.yc.onepro.module.mine.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamBrandBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/fee")
class MyFeeActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @Autowired(name = "data")
    @JvmField
    var brandBean: TeamBrandBean? = null
    /**
     * Paired with mFragmentData by index, so title i labels fragment i. Both lists must be filled
     * in the same order.
     */
    val titleList = ArrayList<String>()//数据源
    private val mFragmentData = ArrayList<Fragment>()
    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // This must run before initData, which reads brandBean.
        ARouter.getInstance().inject(this)
        mComTitle!!.setTitle(R.string.title_mine_fee)
        initData()
    }

    fun initData() {
        if (brandBean != null) {
            // Only the exact string "1" gives two pages, built by getFee with 0 and 1. Null or any
            // other value takes the one-page branch.
            if (brandBean?.is_rise_price == "1") {
                mFragmentData.add(RouterUtils.getInstance().getFee(brandBean?.id, 0))
                mFragmentData.add(RouterUtils.getInstance().getFee(brandBean?.id, 1))
                titleList.add("标准结算成本")
                titleList.add("涨价后结算成本")
                val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
                findViewById<ViewPager>(R.id.viewPager).adapter = adapter
                findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
                findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            } else {
                mFragmentData.add(RouterUtils.getInstance().getFee(brandBean?.id, 0))
                // The single tab is titled with the brand name through Utils.isEmptySetValue.
                titleList.add(Utils.isEmptySetValue(brandBean?.name))
                val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
                findViewById<ViewPager>(R.id.viewPager).adapter = adapter
                findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
                findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_brand_activity
    }
}
