/*
 * Shows a brand's name and a two-tab pager of reward fragments for the brand received as the
 * "data" extra. After ARouter fills brandBean, the name is written to brandNameTv. initData then
 * adds the getMyPlat and getMySelf fragments for the brand id and pairs them by index with the
 * fixed titleList.
 */
package cn.yc.onepro.module.mine.activity

import android.widget.TextView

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

@Route(path = "/sun4/mine/plat")
class MyPlatformActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @Autowired(name = "data")
    @JvmField
    var brandBean: TeamBrandBean? = null
    /**
     * The two titles are fixed. Their order must match the order in which initData adds the
     * fragments.
     */
    val titleList = arrayListOf("平台奖励", "个人奖励")//数据源
    private val mFragmentData = ArrayList<Fragment>()
    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        // This runs even when brandBean is null, passing null to Utils.isEmptySetValue.
        findViewById<TextView>(R.id.brandNameTv).text = Utils.isEmptySetValue(brandBean?.name)
        initData()
    }

    fun initData() {
        // A null brand leaves mFragmentData empty, and the pager gets no adapter.
        if (brandBean != null) {
            mFragmentData.add(RouterUtils.getInstance().getMyPlat(brandBean?.id))
            mFragmentData.add(RouterUtils.getInstance().getMySelf(brandBean?.id))
            val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
            findViewById<ViewPager>(R.id.viewPager).adapter = adapter
            findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_award_activity
    }
}
