/*
 * Shows a fee-rate screen with two pager tabs, T+0 and T+1, each backed by a
 * MyChildDealRateFragment. Every onResume calls getData, which sends a brand_id request through
 * the presenter, and the status field chooses request or requestUp. Both the success and the fail
 * callback feed setListData. On the first load it builds the two child pages, the pager adapter
 * and the tab entries; after that it only pushes new lists into the existing children. Tab clicks
 * and page swipes are kept in step through currentPos, which setListData applies again after each
 * load.
 */
package cn.yc.onepro.module.mine.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TeamDealRateBean
import cn.yc.onepro.module.mine.mvp.MyDealRateContacts
import cn.yc.onepro.module.mine.mvp.MyDealRatePresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.mine_dal_rate_fragment.*

@Route(path = "/sun4/mine/fr/fee")
class MyDealRateFragment : SunBaseFragment<MyDealRatePresenter>(), MyDealRateContacts.IView {

    // ARouter fills this from the route arguments in initViews, and request reads it; when nothing
    // is passed it stays 0.
    @Autowired(name = "status")
    @JvmField
    var status: Int? = 0
    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null

    // Holds the body of the last successful response; a failed load leaves it unchanged.
    var data: TeamDealRateBean? = null
    private var t0: ArrayList<DealRateBean.TType>? = null
    private var t1: ArrayList<DealRateBean.TType>? = null
    // The T+0 child is created once, on the first setListData call, and is reused on every later
    // load.
    private var teamMemFrDealRate: MyChildDealRateFragment? = null
    private var teamMemFrDealRate1: MyChildDealRateFragment? = null

    private val mTitleList = ArrayList<String>()
    // Utils.checkListNotNull on this list picks the branch in setListData, and the first branch
    // fills it with the two children.
    private val mFragmentDatas = ArrayList<Fragment>()

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_dal_rate_fragment
    }

    override fun initViews() {
        super.initViews()
        // This must run before request reads status and brandId, or both keep their defaults.
        ARouter.getInstance().inject(this)
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The page is recorded here so that setListData can show it again after a reload.
                currentPos = position
                xTabLayout.currentTab = position
            }
        })
        showLoading()
    }

    override fun getData() {
        super.getData()
        request()
    }

    var currentPos = 0
    private fun request() {

        val map = HashMap<String, String>()
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        // status 0 requests the own rates, any other value the upper level's
        if (status == 0) {
            mPresenter?.request(map)
        } else {
            mPresenter?.requestUp(map)
        }
    }


    override fun onRefreshSuccess(entity: BaseResponse<TeamDealRateBean>) {
        // onRefreshSuccess calls setListData only when the body is non-null, so an empty body
        // leaves the pages as they were.
        dismissDialog()
        showCompleted()
        data = entity.data
        data?.apply {
            setListData(this)
        }
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        showCompleted()
        // A failed load passes null, so both children are built with, or given, null lists.
        setListData(null)
    }

    private fun setListData(data: TeamDealRateBean?) {
        t0 = data?.T0
        t1 = data?.T1

        if (!Utils.checkListNotNull(mFragmentDatas)) {
            teamMemFrDealRate = RouterUtils.getInstance().getChildDealRate(t0, 0)
            teamMemFrDealRate1 = RouterUtils.getInstance().getChildDealRate(t1, 1)
            LogUtils.i("teamMemFrDealRate", teamMemFrDealRate?.hashCode() ?: 0)
            LogUtils.i("teamMemFrDealRate1", teamMemFrDealRate1?.hashCode() ?: 0)

            // Non-null assertions throw if getChildDealRate returned null.
            mFragmentDatas.add(teamMemFrDealRate!!)
            mFragmentDatas.add(teamMemFrDealRate1!!)

            mTitleList.add("T+0")
            mTitleList.add("T+1")

            val adapter = SimpleFragmentPagerAdapter(childFragmentManager,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
            viewPager.adapter = adapter

            val list = ArrayList<CustomTabEntity>()
            // Tab entries use the same index order as mFragmentDatas, so tab 0 is page 0 (T+0) and
            // tab 1 is page 1 (T+1).
            list.add(TabEntity(mTitleList[0], R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
            list.add(TabEntity(mTitleList[1], R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
            xTabLayout.setTabData(list)
        } else {
            setFragmentData(t0, teamMemFrDealRate as MyChildDealRateFragment)
            setFragmentData(t1, teamMemFrDealRate1 as MyChildDealRateFragment)
        }
        // Shows the last selected page or the one passed to reGetData, else page 0.
        viewPager.currentItem = currentPos
    }

    private fun setFragmentData(data: ArrayList<DealRateBean.TType>?, fragment: MyChildDealRateFragment) {
        val bundle = Bundle()
        // The arguments are replaced with a new Bundle under the "data" key before the child's
        // reSetData is called.
        bundle.putParcelableArrayList("data", data)
        fragment.arguments = bundle
        fragment.reSetData()
    }

    // Sets the page to land on, then reloads; for example, reGetData(1) ends on the T+1 page once
    // setListData runs.
    fun reGetData(currentPos: Int) {
        this.currentPos = currentPos
        request()
    }
}
