/*
 * Lists the platform entries for one brand in a single refresh list with no paging. initViews
 * hides the base title and line, builds a TeamPlatformAdapter, registers this fragment as its
 * callback and then fetches at once. The response goes straight to setData. Of the callback
 * methods, only showAwardInfo does anything: it opens an AwardInfoDialog for the tapped item, and
 * the other three have empty bodies.
 */
package cn.yc.onepro.module.mine.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.mine.mvp.MyPlatformContacts
import cn.yc.onepro.module.mine.mvp.MyPlatformPresenter
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.module.team.adapter.team.TeamPlatformAdapter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.AwardInfoDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/fr/plat")
class MyPlatformFragment : SunBaseRecycleFragment<MyPlatformPresenter, TeamPlatformAdapter, TeamPlatformBean>(),
        MyPlatformContacts.IView, TeamPlatformInterface {

    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null


    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection has to come before the getData call at the end of initViews, which reads
        // brandId.
        ARouter.getInstance().inject(this)
        baseLine.visibility = View.GONE
        mComTitle.visibility = View.GONE
        mAdapter = TeamPlatformAdapter()
        // init receives the adapter before this fragment is registered as its callback.
        init(mAdapter)
        mAdapter.setDealRateImpl(this)

        mRefreshLayout.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Load-more is turned off because the request map carries only brand_id and no page value.
        mRefreshLayout.setEnableLoadMore(false)
        mRecyclerView.setBackgroundResource(R.drawable.shape_white)
        getData()
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["brand_id"] = Utils.isEmptySetValue(brandId)
        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamPlatformBean>>?) {
        setData(false, false, entity)
    }

    override fun showAwardInfo(data: TeamSelfBean?, teamPlatformBean: TeamPlatformBean?) {
        val dialog = AwardInfoDialog()
        // The dialog text comes from the tapped item's title and type plus brandId; the data
        // argument is not used.
        dialog.initDesc(teamPlatformBean?.title, brandId, teamPlatformBean?.type)
        // The dialog is shown on the child fragment manager under the tag "awardInjector", through
        // showAllowingLoss.
        dialog.showAllowingLoss(childFragmentManager, "awardInjector")
    }

    /**
     * This overload and the next two callbacks are left empty, so those adapter actions do nothing
     * on this screen.
     */
    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int, positionChildToChild: Int) {

    }

    override fun submitData(data: TeamSelfBean, truthMoney: Double, loadMoney: Double) {

    }


    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int) {

    }

}
