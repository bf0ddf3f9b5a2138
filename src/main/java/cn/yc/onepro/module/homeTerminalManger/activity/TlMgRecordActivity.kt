/*
 * Hosts the terminal-manager record screen as two fragment tabs in a ViewPager. Tab titles come
 * from titleList by position, so the first title labels TlMgTransRecordFragment and the second
 * labels ReciverRecordFragment. The screen uses no presenter, which is why initInject is empty.
 */
package cn.yc.onepro.module.homeTerminalManger.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.module.homeTerminalManger.fragment.ReciverRecordFragment
import cn.yc.onepro.module.homeTerminalManger.fragment.TlMgTransRecordFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/main/tlmanager/record")
class TlMgRecordActivity : SunBaseActivity<BaseMvp.RxPresenter<*>?>() {
    val titleList = arrayListOf<String>("上级划拨", "下级退回")
    private val mFragmentData = ArrayList<Fragment>()

    override fun initInject() {}

    override fun getLayoutId(): Int {
        return R.layout.trans_record_activity
    }

    override fun initViews() {
        super.initViews()
        mComTitle.setTitle(R.string.title_tlmg_right)
        mFragmentData.add(TlMgTransRecordFragment())
        mFragmentData.add(ReciverRecordFragment())
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The tab strip is bound after the adapter is set, so it can read the page titles.
        findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

}
