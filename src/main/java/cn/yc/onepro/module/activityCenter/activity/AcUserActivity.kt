/*
 * Shows the users of one activity-centre entry on three tabbed pages. The entry and the starting
 * tab arrive as routed extras. initViews builds one fragment per tab through RouterUtils, binds
 * them to a ViewPager and a SlidingTabLayout, and then selects the tab given by status.
 */
package cn.yc.onepro.module.activityCenter.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.ActivityCenterBean
import cn.yc.onepro.contact.RouterParams
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 活动中心-用户
 */
@Route(path = "/sun4/main/ac/user")
class AcUserActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.ac_user_activity
    }

    @JvmField
    @Autowired(name = RouterParams.KT_DATA)
    var data: ActivityCenterBean? = null

    @JvmField
    @Autowired(name = RouterParams.KT_STATUS)
    var status = 0


    /**
     * Titles pair with fragmentList by index: the 未达标 tab uses fragment type 3, 进行中 uses type 1
     * and 已达标 uses type 2.
     */
    val titleRes = arrayListOf("未达标", "进行中", "已达标")
    val fragmentList = ArrayList<Fragment>()

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        setTitle(R.string.title_ac_user)
        fragmentList.add(RouterUtils.getInstance().getAcUserFragment(3, data))
        fragmentList.add(RouterUtils.getInstance().getAcUserFragment(1, data))
        fragmentList.add(RouterUtils.getInstance().getAcUserFragment(2, data))

        // 1: 仅当前页面的 Fragment 进入 RESUMED 状态
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, fragmentList, titleRes)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        // status indexes the tab order above, so 0 opens the first tab and 2 the last; it stays 0
        // when the extra is absent.
        findViewById<ViewPager>(R.id.viewPager).currentItem = status
    }

    override fun initInject() {
    }
}
