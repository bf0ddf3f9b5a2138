/*
 * Shows one rate-change record. It is opened through its route with an id and a status, sets a
 * status icon from the status, and asks the presenter for the record's detail. It then fills the
 * header (brand, refusal text, user avatar, name, phone) and a ViewPager of ComChildNewFragment
 * pages. initViews triggers getData, which calls request, and the presenter answers through
 * onRefreshSuccess, which hands the bean to setListData. The fragment and title lists live as long
 * as the activity, so pages are built only from the first response, while currentPos, set by
 * reGetData, picks the page shown after each reload.
 */
package cn.yc.onepro.module.team.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.team.fragment.commercial.ComChildNewFragment
import cn.yc.onepro.module.team.mvp.DealRateDetailContacts
import cn.yc.onepro.module.team.mvp.DealRateDetailPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.deal_rate_detail_activity.*

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/rate/detail")
class DealRateDetailActivity : SunBaseActivity<DealRateDetailPresenter>(), DealRateDetailContacts.IView {


    /**
     * Page index applied after every response; it stays 0 until reGetData sets it.
     */
    var currentPos:Int = 0

    /**
     * Filled by ARouter.inject in initViews from the "id" extra and sent as the "id" request
     * parameter.
     */
    @Autowired(name = "id")
    @JvmField
    public var id: String? = ""

    /**
     * Also injected; it picks the drStatusIv drawable, makes drRefuseLl visible when it is 2, and
     * adds a second page when it is 3.
     */
    @Autowired(name = "status")
    @JvmField
    public var status: Int = 0


    /**
     * Only created when status is 3; it holds the page built from t2 and t3.
     */
    private var teamMemFrDealRate: ComChildNewFragment? = null
    private var teamMemFrDealRate1: ComChildNewFragment? = null
    /**
     * Titles and fragments are appended in step, so index i of each list belongs to the same page.
     */
    private val mTitleList = java.util.ArrayList<String>()
    private val mFragmentDatas = java.util.ArrayList<Fragment>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // Must run before the status switch and getData, since both read the injected fields and
        // would otherwise see the defaults "" and 0.
        ARouter.getInstance().inject(this)

        // Only page selection is handled: it keeps the tab strip on the page the user swiped to.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {

            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                xTabLayout.currentTab = i
            }

        })

        when(status){
            0->drStatusIv.setImageResource(R.drawable.ic_dr_status_audit)
            1->drStatusIv.setImageResource(R.drawable.ic_dr_status_pass)
            2->{
                drStatusIv.setImageResource(R.drawable.ic_dr_status_refuse)
                drRefuseLl.visibility = View.VISIBLE
            }

            3->drStatusIv.setImageResource(R.drawable.ic_dr_status_system)
            else->drStatusIv.setImageResource(R.drawable.ic_dr_status_audit)
        }


        getData()

    }

    override fun getData() {
        super.getData()
        showLoading()
        request()

    }

    /**
     * Builds a fresh one-entry map each time, so every reload asks for the same record.
     */
    private fun request() {
        val map = HashMap<String,String>()
        map["id"] = Utils.isEmptySetValue(id)

        mPresenter?.getRecordDetail(map)
    }

    /**
     * Reloads while remembering which page to return to; for example, reGetData(1) on a status 3
     * record brings the user back to the second page once the response arrives.
     */
    fun reGetData(currentPos:Int){
        this.currentPos = currentPos
        request()
    }

    override fun onRefreshSuccess(entity: BaseResponse<DealRateBean>?) {
        // Closes both loading indicators opened by getData before the views are filled.
        dismissDialog()
        showCompleted()

        entity!!.data?.apply {
            drBrandValueTv.text = Utils.isEmptySetValue(brand_name)
            drRefuseReasonTv.text = Utils.isEmptySetValue(describe)
            // The user fields in the header are skipped entirely when userinfo is null.
            userinfo?.let {
                GlideUtils.loadImageRound(mContext, it.face, drIconIv, ScreenTools.dip2px(mContext,2f), R.drawable.ic_default_icon)
                drNameTv.text = Utils.isEmptySetValue(it.name)
                drPhoneTv.text = cn.yc.onepro.utils.Utils.replacePhone(it.phone)
            }

            //刷展示信息完成;
            setListData(this)
        }
    }

    private fun setListData(data:DealRateBean) {

        val list_t0: List<DealRateBean.TType> = data.t0
        val list_t1: List<DealRateBean.TType> = data.t1
        // This guard makes page creation happen once; later responses keep the existing fragments
        // and adapter and only reset the current item.
        if(!Utils.checkListNotNull(mFragmentDatas)){




            // With status 3 there are two pages, [t2/t3, t0/t1], and the tabs are visible; any
            // other status gives one page from t0/t1 with the tabs hidden.
            if(status == 3){
                teamMemFrDealRate = RouterUtils.getInstance().getMemChildFragment(data.t2, data.t3)
                mFragmentDatas.add(teamMemFrDealRate!!)
                mTitleList.add("系统调整前")

                xTabLayout.visibility = View.VISIBLE
            }else{
                xTabLayout.visibility = View.GONE
            }
            teamMemFrDealRate1 = RouterUtils.getInstance().getMemChildFragment(list_t0,list_t1)
            mFragmentDatas.add(teamMemFrDealRate1!!)
            mTitleList.add("系统调整后")


            val simpleFragmentPagerAdapter = SimpleFragmentPagerAdapter(supportFragmentManager, mFragmentDatas, mTitleList)
            viewPager.adapter = simpleFragmentPagerAdapter

            xTabLayout.setViewPager(viewPager)

        }
        // Runs on every response, including the first, when currentPos is still 0.
        viewPager.currentItem = currentPos

    }

    override fun getLayoutId(): Int {
        return R.layout.deal_rate_detail_activity

    }
}
