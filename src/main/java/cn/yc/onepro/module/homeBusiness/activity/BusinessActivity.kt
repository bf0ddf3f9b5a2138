/*
 * Shows the business school screen as one tab per category. initViews shows the loading view and
 * asks BusniessSchoolCatePresenter for the categories with an empty parameter map. When the list
 * arrives, onRefreshSuccess builds one page Fragment and one title per category, in list order,
 * and hands both lists to a ViewPager joined to a sliding tab layout. A null or empty list shows
 * the no-data text instead and builds no pages.
 */
package cn.yc.onepro.module.homeBusiness.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.tablayout.SlidingTabLayout
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.BusinessSchoolCateBean
import cn.yc.onepro.module.homeBusiness.mvp.BusniessSchoolCateContacts
import cn.yc.onepro.module.homeBusiness.mvp.BusniessSchoolCatePresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.ArrayList
import java.util.HashMap

/**
 * 商学院: the categories as tabs, each over a list of its articles.
 */
@Route(path = "/sun4/main//business")
class BusinessActivity : SunBaseActivity<BusniessSchoolCatePresenter>(), BusniessSchoolCateContacts.IView {

    /**
     * Titles pair with mFragmentData by index, so both lists are filled in the same order.
     */
    private val titleList = ArrayList<String?>()
    private val mFragmentData = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.business_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_business_school)
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        // No filter is sent, so the map is empty; the presenter turns it into the request body.
        mPresenter?.request(HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<BusinessSchoolCateBean>>?) {
        val list = entity?.data
        // A missing data field and an empty list both end here, before showCompleted, so no pager
        // is set up.
        if (list == null || list.isEmpty()) {
            showNoData(getString(R.string.load_empty))
            return
        }
        showCompleted()
        // Each call appends to both lists without clearing them first.
        for (bean in list) {
            mFragmentData.add(RouterUtils.getInstance().getBusiness(bean.id))
            titleList.add(Utils.isEmptySetValue(bean.name))
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // Only the visible page is resumed; the others stay started until selected.
        viewPager.adapter = SimpleFragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            mFragmentData,
            titleList
        )
        // The tabs are attached only after the adapter is set, so they can take their titles from
        // it.
        findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(viewPager)
        viewPager.currentItem = 0
    }
}
