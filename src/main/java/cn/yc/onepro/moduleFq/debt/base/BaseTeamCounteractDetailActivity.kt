/*
 * Builds a detail screen with a header block above a paged list, both fed by one
 * DebtCounteractDetailPresenter. initViews sets up the list, calls the subclass hooks and then
 * getData, which sends the header request and the list request side by side. The header reply
 * lands in onSuccess, is kept in data and redrawn through initHeaderData. List pages arrive in
 * onRefreshSuccess and onLoadSuccess. Subclasses fill userId, id and status in initParams, before
 * any request map is built.
 */
package cn.yc.onepro.moduleFq.debt.base

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TeamCounteracDetailBottomBean
import cn.yc.onepro.bean.TeamCounteracDetailHeaderBean
import cn.yc.onepro.module.teamDebt.adapter.DebtCounteractDetailAdapter
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractDetailContacts
import cn.yc.onepro.module.teamDebt.mvp.DebtCounteractDetailPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.launcher.ARouter

abstract class BaseTeamCounteractDetailActivity: SunBaseRecycleActivity<DebtCounteractDetailPresenter, DebtCounteractDetailAdapter, TeamCounteracDetailBottomBean>(), DebtCounteractDetailContacts.IView {

    var data: TeamCounteracDetailHeaderBean? = null
    /**
     * When this is 1, the header request adds type=2; any other value sends no type key.
     */
    var status = 0

    var userId: String = ""

    var id: String = ""

    override fun initViews() {
        super.initViews()
        // Injection runs before initParams, so a subclass can read its routed fields there.
        ARouter.getInstance().inject(this)
        initParams()
        mComTitle.setTitle(R.string.title_detail)
        mRefreshLayout.setBackgroundResource(R.color.white)
        mAdapter = DebtCounteractDetailAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        initHeader()
        // Runs here with data still null, and again from onSuccess once the header arrives, so
        // overrides must cope with null.
        initHeaderData()
        showLoading()
        getData()
    }

    open fun initHeader() {
    }

    open fun initHeaderData() {
    }

    open fun initParams() {
    }

    override fun getData() {
        super.getData()
        // The two requests are independent: only the header map can carry type, and load-more
        // reuses only the list map.
        mPresenter?.requestHeader(requestHeader())
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    private fun requestHeader(): HashMap<String, String> {
        val map : HashMap<String, String> = HashMap()
        map["user_id"] = Utils.isEmptySetValue(userId)
        map["id"] = Utils.isEmptySetValue(id)

        // Example: status 1 gives three keys, type being "2"; status 0 gives only user_id and id.
        if (status == 1) {
            map["type"] = "2"
        }
        return map
    }

    private fun request(): HashMap<String, String> {
        val map : HashMap<String, String> = HashMap()
        map["user_id"] = Utils.isEmptySetValue(userId)
        map["id"] = Utils.isEmptySetValue(id)
        return map
    }

    override fun onSuccess(entity: BaseResponse<TeamCounteracDetailHeaderBean>) {
        dismissDialog()
        data = entity.data
        initHeaderData()
    }

    override fun onFail(entity: BaseResponse<TeamCounteracDetailHeaderBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TeamCounteracDetailBottomBean>>?) {
        // Refresh replies pass false as the first argument, and load-more replies pass true.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TeamCounteracDetailBottomBean>>?) {
        setData(true, false, entity)
    }
}
