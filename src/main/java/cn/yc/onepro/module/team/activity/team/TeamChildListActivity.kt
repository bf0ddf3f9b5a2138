/*
 * Hosts one team fragment, built by RouterUtils.getTeamFragment from the type and keywords extras,
 * in a ViewPager. A CommonTabLayout is set up beside the pager but kept hidden. The tab layout and
 * the pager each follow the other's selection through their listeners. The screen title comes from
 * the name extra. titleRes and fragmentList each hold one entry, so the pager shows a single page
 * under the tab "全部".
 */
package cn.yc.onepro.module.team.activity.team

import android.view.View

import androidx.fragment.app.Fragment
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

@Route(path = "/sun4/team//team/team")
class TeamChildListActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Passed straight to getTeamFragment to choose what the fragment requests.
     */
    @JvmField
    @Autowired(name = "type")
    var type = 0 // 列表请求类型

    override fun getLayoutId(): Int {
        return R.layout.team_classify_activity
    }

    /**
     * No component injection is done for this screen.
     */
    override fun initInject() {

    }

    /**
     * The pager adapter receives this and fragmentList together, so titles and fragments line up
     * by index.
     */
    val titleRes = arrayListOf("全部")
    val titleList = ArrayList<CustomTabEntity>()
    val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * name becomes the title; the "data" extra, stored as keywords, is passed to the fragment.
     */
    @Autowired(name = "name")
    @JvmField var name: String? = ""
    //传入的数据
    @Autowired(name = "data")
    @JvmField var keywords: String? = ""

    override fun initViews() {
        super.initViews()
        // Must come before setTitle and getTeamFragment, which read the injected fields.
        ARouter.getInstance().inject(this)
        setTitle(name)
        fragmentList.add(RouterUtils.getInstance().getTeamFragment(type, keywords))
        // Hidden, yet it still gets tab data and listeners below.
        findViewById<CommonTabLayout>(R.id.xTabLayout).visibility = View.GONE
        // Tab selection moves the pager, and the page listener below moves the tab back, keeping
        // both on the same index.
        findViewById<CommonTabLayout>(R.id.xTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.xTabLayout).currentTab = position
            }
        })
        // One TabEntity is created per title, in order, matching fragmentList.
        for (title in titleRes)
            titleList.add(TabEntity(title))
        findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(titleList)
        // 给ViewPager设置适配器
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, fragmentList, titleRes)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
    }

}
