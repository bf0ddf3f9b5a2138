/*
 * Builds the message tabs once in initViews and refreshes their unread counts on each resume.
 * titleList is the list handed to the pager adapter; setTitles clears and refills that same list
 * object, and onRefreshSuccess rebinds the tab strip so the new titles show. The number of titles
 * follows the number of fragments, so fragments must be added before the titles are set.
 */
package cn.yc.onepro.module.mineMsg.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineMsg.mvp.MsgContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgPresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.utils.Utils

import java.util.ArrayList
import java.util.HashMap

/**
 * Message centre as tabs: system messages, and for the instalment user the bill notices. The
 * unread counts are shown in the tab titles and reloaded on every resume.
 */
class MsgNewActivity : SunBaseActivity<MsgPresenter>(), MsgContacts.IView {

    private val mFragmentData = ArrayList<Fragment>()
    private val titleList = ArrayList<String?>()

    override fun getLayoutId(): Int {
        return R.layout.msg_new_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_msg)
        mFragmentData.add(RouterUtils.getInstance().msgSys)
        // The second tab is added only when UserBaseManager.isFq() is true; setTitles checks this
        // list's size before adding its title.
        if (UserBaseManager.isFq()) {
            mFragmentData.add(RouterUtils.getInstance().msgZd)
        }
        // Zero counts give plain titles until the first count reply arrives.
        setTitles(0, 0)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = SimpleFragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            mFragmentData,
            titleList
        )
        findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        // initViews requests no counts, so every load, including the first, starts here.
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.getMsgCount(HashMap())
    }

    /**
     * A count of 0 leaves the plain title.
     */
    private fun setTitles(sysCount: Int, zdCount: Int) {
        titleList.clear()
        titleList.add(title(getString(R.string.msg_tab_system), sysCount))
        if (mFragmentData.size > 1) {
            titleList.add(title(getString(R.string.msg_tab_zd), zdCount))
        }
    }

    private fun title(name: String, count: Int): String {
        // Example: name "A" with count 3 gives "A(" + Utils.setMsg(3) + ")"; a count of 0 or below
        // gives "A".
        return if (count > 0) name + "(" + Utils.setMsg(count) + ")" else name
    }

    override fun onRefreshSuccess(entity: BaseResponse<MsgBean>?) {
        entity?.data?.let {
            // installment_count is read even when there is only one tab; setTitles then ignores
            // it.
            setTitles(it.sys_msg_count, Utils.isEmptySetInt(it.installment_count).toInt())
            // Rebinding rebuilds the tab strip from the new titles.
            findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        }
    }
}
