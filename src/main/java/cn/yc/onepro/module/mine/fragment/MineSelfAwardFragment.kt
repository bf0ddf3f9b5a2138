/*
 * A routed list page that shows the TeamSelfBean items for one brand, whose id comes in through
 * ARouter. initViews injects that id, sets up the inherited refresh layout and recycler view with
 * a TeamSelfAdapter, then loads. Every load goes through request(), which sends brand_id to the
 * presenter, and the returned list goes to setData. The fragment is also the adapter's
 * TeamPlatformInterface callback, but only showAwardInfo does anything: it opens an
 * AwardInfoDialog for the tapped item.
 */
package cn.yc.onepro.module.mine.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.mine.mvp.MineSelfContacts
import cn.yc.onepro.module.mine.mvp.MineSelfPresenter
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.module.team.adapter.team.TeamSelfAdapter
import cn.yc.onepro.widget.dialog.AwardInfoDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/self/award")
class MineSelfAwardFragment : SunBaseRecycleFragment<MineSelfPresenter, TeamSelfAdapter, TeamSelfBean>(),
        MineSelfContacts.IView, TeamPlatformInterface {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Stays null until ARouter.inject runs in initViews.
     */
    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null
    override fun initViews() {
        super.initViews()
        // Must come before getData below, or request() would send brand_id built from a null
        // brandId.
        ARouter.getInstance().inject(this)
        hideTitle()
        baseLine.visibility = View.GONE
        // Load-more is turned off, so each request replaces the whole list as one page.
        mRefreshLayout.setEnableLoadMore(false)
        mAdapter = TeamSelfAdapter(true)
        // The callback is set before init(mAdapter) hands the adapter to the base class.
        mAdapter.setDealRateImpl(this)
        init(mAdapter)
        mRefreshLayout.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRecyclerView.isNestedScrollingEnabled = true
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        request()
    }

    private fun request() {
        val map: HashMap<String, String> = HashMap()
        // Utils.isEmptySetValue is applied to brandId, which may still be null.
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamSelfBean>>?) {
        setData(false, false, entity)
    }

    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int, positionChildToChild: Int) {
    }

    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int) {

    }


    override fun submitData(data: TeamSelfBean, truthMoney: Double, loadMoney: Double) {
    }

    override fun showAwardInfo(data: TeamSelfBean?, teamPlatformBean: TeamPlatformBean?) {
        val awardInfoDialog = AwardInfoDialog()
        // If data is null, both the title and the type passed to the dialog are null, and only
        // brandId is set.
        awardInfoDialog.initDesc(if (data != null) data.title else null, brandId, if (data != null) data.type else null)
        awardInfoDialog.showAllowingLoss(childFragmentManager, "awardInjector")
    }
}
