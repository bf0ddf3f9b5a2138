/*
 * Shows two pages in a ViewPager under a CommonTabLayout, with both page fragments obtained from
 * RouterUtils in initViews. A tab listener moves the pager, and a page listener moves the tab
 * highlight, so the two widgets stay in step. titleRes feeds both the tab entries and the adapter
 * titles, and fragmentList must follow the same order, because position i in each list is the same
 * page. setPos reads the lateinit viewPager, so calling it before binding throws
 * UninitializedPropertyAccessException.
 */
package cn.yc.onepro.module.team.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * ARouter uses this path to find and create the fragment.
 */
@Route(path = "/sun4/team/fr/team")
class TeamFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    /**
     * Index 0 labels teamClassifyFragment and index 1 labels comClassifyFragment, so reordering
     * one list means reordering the other.
     */
    val titleRes = arrayListOf("团队", "商户")

    val titleList = ArrayList<CustomTabEntity>()
    val fragmentList = ArrayList<Fragment>()

    /**
     * The page listener then updates the tab as well. For example, setPos(1) selects the second
     * tab, and ViewPager clamps values outside 0..1.
     */
    fun setPos(pos: Int) {
        viewPager.currentItem = pos

    }

    override fun getLayoutId(): Int = cn.yc.onepro.R.layout.team_fragment

    override fun initInject() {
    }

    @OnClick(R.id.filter)
    fun filter() {
    }

    override fun initViews() {
        super.initViews()
        // The order of these adds must match titleRes.
        fragmentList.add(RouterUtils.getInstance().teamClassifyFragment)
        fragmentList.add(RouterUtils.getInstance().comClassifyFragment)
        // A tap on a tab drives the pager. Reselecting a tab does nothing.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager?.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // A swipe drives the tab highlight, which is the reverse of the tab listener.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
                xTabLayout?.currentTab = i
            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        for (i in titleRes) {
            titleList.add(TabEntity(i))
        }
        xTabLayout.setTabData(titleList)
        // childFragmentManager ties the pages to this fragment's lifecycle. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED.
        val adapter = SimpleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
        viewPager.adapter = adapter
    }

}
