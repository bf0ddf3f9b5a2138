/*
 * Shows three selection fragments in a ViewPager kept in step with a tab strip, and each fragment
 * is built from the routed brand and status. ARouter injection has to run before the fragments are
 * built, because they read brand and status. When status is 1, the title bar's right action opens
 * a return screen for the same brand. An OK result that comes back under request code 111, 112 or
 * 121 is passed on to this activity's caller, and then the activity closes.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.trans_select_machines_activity.*

@Route(path = "/sun4/main/transfer/list")
class TerminalListActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>(){

    // Filled from the "KT_BRAND" route extra by the inject call in initViews, and null until that
    // call runs.
    @Autowired(name = "KT_BRAND")
    @JvmField
    var brand : TransBrandBean? =null

    // Defaults to 0 when the extra is absent; only the value 1 adds the right-hand title action.
    @Autowired(name = "status")
    @JvmField
    var status : Int =0

    // Tab titles, also used as the pager's page titles; their order must match fragmentList, so
    // tab i shows page i.
    val titleRes= arrayListOf("列表选择","批量选择","制表选择")
    val titleList:ArrayList<CustomTabEntity> = ArrayList()
    val fragmentList :ArrayList<Fragment> = ArrayList()


    override fun getLayoutId(): Int = R.layout.trans_select_machines_activity

    override fun initInject() {}

    override fun initViews() {
        super.initViews()
        //Router
        ARouter.getInstance().inject(this@TerminalListActivity)

        // Added in the same order as titleRes; if this ran before inject, every fragment would get
        // a null brand and status 0.
        fragmentList.add(RouterUtils.getInstance().getTransSelectList(brand,status))
        fragmentList.add(RouterUtils.getInstance().getTransSelectBatch(brand,status))
        fragmentList.add(RouterUtils.getInstance().getTransSelectTabulate(brand,status))

        if (status == 1){
            mComTitle.setRightTv("终端退回")
            mComTitle.rightRl.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    RouterUtils.getInstance().launchResendBack(brand)
                }
            })
        }


        // The tab listener and the page listener mirror each other, so tapping a tab and swiping
        // both leave the tab strip and the pager on the same index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(p0: Int) {
                viewPager.currentItem = p0
            }
            override fun onTabReselect(p0: Int) {}
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageSelected(p0: Int) {
                xTabLayout.currentTab = p0
            }
        })

        for (i in titleRes){
            titleList.add(TabEntity(i))
        }

        // Tab data is set only after both listeners are registered, and it uses the three entities
        // built just above.
        xTabLayout.setTabData(titleList)
        val sAdapter = SimpleFragmentPagerAdapter(supportFragmentManager,1,fragmentList,titleRes)
        viewPager.adapter = sAdapter
    }


    // Only RESULT_OK with one of the listed request codes closes this screen; any other
    // combination is ignored and the list stays open.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            Activity.RESULT_OK ->{
                when(requestCode){
                    111, 112, 121->{
                        setResult(Activity.RESULT_OK,data)
                        finish()

                    }
                    else ->{
                    }
                }
            }
        }
    }

}
