/*
 * Shows resend-back records as tabs: on start it asks the presenter for the record categories with
 * an empty parameter map, and when they arrive it builds one fragment per category from its
 * status, with the category name as the tab title. Fragments and titles sit in two parallel lists
 * that feed the pager adapter, and the tab strip is bound to the pager afterwards. The search icon
 * in the title bar opens a separate search screen.
 */
package cn.yc.onepro.module.homeResendBack.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TransRecordMainBean
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordTopContacts
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordTopPresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.trans_record_activity.*

@Route(path = "/sun4/main/resend/back/record")
class ResendBackRecordActivity : SunBaseActivity<ResendBackRecordTopPresenter>(), ResendBackRecordTopContacts.IView {
    // Parallel to mFragmentData: the title at index i labels the fragment at index i, so both
    // lists are appended together in one loop.
    val titleList = ArrayList<String>()
    private val mFragmentData = ArrayList<Fragment>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_resend_back_record)
        mComTitle.rightIv.setImageResource(R.drawable.ic_search_trans)
        mComTitle.rightIv.setOnClickListener {
            RouterUtils.getInstance().launchResendBackRecordSearch()
        }
        getData()
    }

    override fun getData() {
        super.getData()
        // No filters are sent; the number of categories in the response decides how many tabs
        // appear.
        mPresenter?.request(HashMap())
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_record_activity
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordMainBean>>?) {
        // If the response or its data is null, no fragment or title is added and the pager gets
        // empty lists.
        entity?.data?.let {
            for (bean in it) {
                mFragmentData.add(RouterUtils.getInstance().getResendRecord(bean.status))
                titleList.add(bean.name)
            }
        }
        // With this behavior only the visible page reaches the resumed state; the other pages stop
        // at started.
        val adapter = SimpleFragmentPagerAdapter(
                supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentData, titleList)
        viewPager.adapter = adapter
        // The tabs are bound only after the adapter is set, so they read the filled pager.
        xTabLayout.setViewPager(viewPager)
        viewPager.currentItem = 0
    }
}
