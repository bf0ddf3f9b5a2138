/*
 * Loads one platform's rate rows for an ally user and brand, and lets the user edit entry values
 * in a dialog or open award info. ARouter injects userInfo and brandId, then initViews builds the
 * adapter, turns off load-more and calls getData. getData sends ally_user_id and brand_id through
 * the presenter, and onRefreshSuccess passes the response to setData. The adapter calls back
 * through TeamPlatformInterface. An edit is written to the entry's newValue inside its row's list,
 * and that row is redrawn. The commit callbacks, submitData and the four-argument showDialog have
 * empty bodies.
 */
package cn.yc.onepro.module.team.fragment.team

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.DealRateBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.bean.TeamPlatformBean
import cn.yc.onepro.bean.TeamSelfBean
import cn.yc.onepro.module.team.adapter.impl.TeamPlatformInterface
import cn.yc.onepro.module.team.adapter.team.TeamPlatformAdapter
import cn.yc.onepro.module.team.mvp.team.TeamPlatformContacts
import cn.yc.onepro.module.team.mvp.team.TeamPlatformPresenter
import cn.yc.onepro.widget.dialog.AwardInfoDialog
import cn.yc.onepro.widget.dialog.EditDealRateDialog
import cn.yc.onepro.widget.editFilter.DecimalDigitsInputFilter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

/**
 * 用于看平台具体的费率，这个是根据这个平台那个用户设置的费率而言的。
 */
@Route(path = "/sun4/team/team/fr/platform")
class TeamPlatAwardFragment : SunBaseRecycleFragment<TeamPlatformPresenter, TeamPlatformAdapter,TeamPlatformBean>(), TeamPlatformContacts.IView,TeamPlatformInterface {

    @Autowired(name = "data")
    @JvmField
    var userInfo: TeamDetailBean? = null

    @Autowired(name = "brandId")
    @JvmField
    var brandId:String? = null

    /**
     * Exposes the base class's mAdapter to callers outside this fragment.
     */
    val adapter: TeamPlatformAdapter
        get() = mAdapter

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData so the request carries the injected userInfo and brandId.
        ARouter.getInstance().inject(this)
        hideTitle()
        baseLine.visibility = View.GONE
        mAdapter = TeamPlatformAdapter()
        init(mAdapter)
        mRefreshLayout.setBackgroundResource(R.color.white)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setEnableLoadMore(false)
        showLoading()
        getData()
        // Row clicks in the adapter reach showDialog and showAwardInfo through this registration.
        mAdapter?.setDealRateImpl(this)
    }

    override fun getData() {
        super.getData()
        request()
    }

    private fun request(){
        val params = HashMap<String, String>()
        // Utils.isEmptySetValue is used so a missing user id or brand id goes into the map in its
        // place.
        params["ally_user_id"] = Utils.isEmptySetValue(userInfo?.id)
        params["brand_id"] = Utils.isEmptySetValue(brandId)
        mPresenter?.request(params)
    }

    override fun onSuccessCommit(entity: BaseResponse<Any>) {

    }

    override fun onFailCommit(entity: BaseResponse<Any>) {

    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamPlatformBean>>?) {
        setData(false, false, entity)
    }

    override fun submitData(data: TeamSelfBean, truthMoney: Double, loadMoney: Double) {

    }

    /**
     * position is the adapter row and positionChild the entry's index in that row's list. The
     * row's title heads the dialog and the entry's sub_title is the description.
     */
    override fun showDialog(positionChild:Int, childData: DealRateBean.TypeContent, position: Int) {
        val title = mAdapter?.data?.get(position)
        val dialog = EditDealRateDialog(mContext)
        dialog.show()
        dialog.setTitle(title?.title)
        dialog.setDesc(childData.sub_title)
        // The editor starts from the pending edit if present, otherwise from the saved value; end
        // is the upper bound and start the lower.
        dialog.setInput(Utils.setEmptyDouble(
            if (TextUtils.isEmpty(childData.newValue)) childData.value else childData.newValue))
        dialog.setMaxInput(Utils.setEmptyDouble2(childData.end).toDouble(),
            Utils.setEmptyDouble2(childData.start).toDouble())
        // Unit 2 allows 2 decimal places; every other unit allows 4.
        if (childData.unit == 2) {
            dialog.setInputFilter(DecimalDigitsInputFilter(2))
        } else {
            dialog.setInputFilter(DecimalDigitsInputFilter(4))
        }
        dialog.setOnclickEditListener(object : EditDealRateDialog.OnclickListener {
            override fun leftListener() {}
            override fun rightListener(value: String?, hasCorrect:Boolean) {
                // Out-of-range input shows a toast with start and end, and the dialog is not
                // dismissed here.
                if (hasCorrect) {
                    showToast(String.format(getString(R.string.toast_dr_set_error_one),
                        Utils.setEmptyDouble2(childData.start),
                        Utils.setEmptyDouble2(childData.end)))
                    return
                }
                childData.newValue = value
                // The edited entry is stored back at positionChild in the row's list, then the
                // whole row at position is redrawn.
                title?.list?.set(positionChild, childData)
                mAdapter?.notifyItemChanged(position)
                Utils.dismiss(dialog)
            }
        })
    }

    override fun showAwardInfo(data: TeamSelfBean?, teamPlatformBean: TeamPlatformBean?) {
        val dialog = AwardInfoDialog()
        // The award dialog is set up from the row's title and type together with brandId.
        dialog.initDesc(teamPlatformBean?.title,brandId,teamPlatformBean?.type)
        dialog.showAllowingLoss(childFragmentManager, "awardInjector")
    }

    override fun showDialog(positionChild: Int, childData: DealRateBean.TypeContent, position: Int, positionChildToChild: Int) {

    }
}
