/*
 * Shows one routed list page whose content is a single fragment, chosen by the route's type and
 * keywords values and hosted in a ViewPager. initViews does all the work in one pass. It injects
 * the route arguments, sets the title, builds the fragment and wires the tab strip and pager to
 * follow each other. It then feeds both the one-entry title list and the fragment list to the
 * pager adapter.
 */
package cn.yc.onepro.module.team.activity.mem

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/classify")
class ComListActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    /**
     * 类型
     */
    @JvmField
    @Autowired(name = "type")
     var type : Int = 0

    val titleRes = arrayListOf("全部")
    val titleList = ArrayList<CustomTabEntity>()
    val fragmentList = ArrayList<Fragment>()

    @JvmField
    @Autowired(name = "name")
     var name: String? = ""
    /**
     * Filled from the route key "data", not "keywords"; it is handed to getComFragment together
     * with type.
     */
    @JvmField
    @Autowired(name = "data")
    var keywords: String?=""

    override fun getLayoutId(): Int {
        return R.layout.team_classify_activity
    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        // Must run before setTitle and getComFragment, which read name, type and keywords; without
        // it they would see the defaults 0 and "".
        ARouter.getInstance().inject(this)
        setTitle(name)
        fragmentList.add(RouterUtils.getInstance().getComFragment(type,keywords))
        // The strip is hidden because titleRes holds only one title, yet the two listeners below
        // still keep tab index and pager page in step.
        findViewById<CommonTabLayout>(R.id.xTabLayout).visibility=View.GONE
        findViewById<CommonTabLayout>(R.id.xTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                findViewById<CommonTabLayout>(R.id.xTabLayout).currentTab = p0
            }
        })
        for (item in titleRes){
            titleList.add(TabEntity(item))
        }
        findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(titleList)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragmentList,titleRes)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
    }
}
