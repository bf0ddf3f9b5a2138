/*
 * Shows transfer records as tabs, one tab per entry the server returns. initViews sets a search
 * icon on the title bar and then requests the tab list. onRefreshSuccess builds one fragment and
 * one title per entry, in reply order, and attaches them to the pager and the tab strip.
 */
package cn.yc.onepro.module.homeTrans.activity

import androidx.fragment.app.Fragment

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterRequestCode
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TransRecordMainBean
import cn.yc.onepro.module.homeTrans.mvp.TransRecordMainContacts
import cn.yc.onepro.module.homeTrans.mvp.TransRecordMainPresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.trans_record_activity.*

@Route(path = "/sun4/main/transfer/record/")
class TransRecordActivity : SunBaseActivity<TransRecordMainPresenter>(), TransRecordMainContacts.IView {


    // Parallel to mFragmentData: index i in both lists belongs to the same reply entry, which the
    // pager adapter relies on to pair titles with pages.
    val titleList = ArrayList<String>()

    private val mFragmentData = ArrayList<Fragment>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.rightIv.setImageResource(R.drawable.ic_search_trans)
        // The search screen is opened for a result under TRANS_RECORD_SEARCH.
        mComTitle.rightIv.setOnClickListener { RouterUtils.getInstance().launchTransRecordSearch(this, RouterRequestCode.TRANS_RECORD_SEARCH) }
        getData()
    }

    override fun getData() {
        super.getData()
        // Sends an empty map, so the tab request carries no parameters.
        mPresenter?.request(java.util.HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordMainBean>>?) {
        var data = entity?.data
        // With null data, the adapter is still attached, but with empty lists and no tabs.
        if (data != null) {
            // The lists are only appended to, so a second successful reply would add its tabs
            // after the first reply's tabs.
            for (bean in data) {
                mFragmentData.add(RouterUtils.getInstance().getRecord(bean.status))
                titleList.add(bean.name)
            }
        }
        // behavior 1: only the current fragment is resumed
        var adapter = SimpleFragmentPagerAdapter(supportFragmentManager
                , 1
                , mFragmentData, titleList)
        viewPager.adapter = adapter
        xTabLayout.setViewPager(viewPager)
        // Always opens on the first tab.
        viewPager.currentItem = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_record_activity
    }

}
