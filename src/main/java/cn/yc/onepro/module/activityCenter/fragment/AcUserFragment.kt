/*
 * Shows one activity's users as a paged list. ARouter fills data and status, and request() turns
 * them into parameters. AcUserPresenter answers through onRefreshSuccess or onLoadSuccess, and
 * both hand the page to setData of the base list fragment. getData starts again from the first
 * page, and getLoadMore asks for the next one.
 */
package cn.yc.onepro.module.activityCenter.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.AcUserBean
import cn.yc.onepro.bean.ActivityCenterBean
import cn.yc.onepro.contact.RouterParams
import cn.yc.onepro.module.activityCenter.adapter.AcUserAdapter
import cn.yc.onepro.module.activityCenter.mvp.AcUserContacts
import cn.yc.onepro.module.activityCenter.mvp.AcUserPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 活动中心-用户：one tab of AcUserActivity, the users of one activity with the given status
 * (1 进行中, 2 已达标, 3 未达标). A tap on a row opens that terminal's activity progress.
 */
@Route(path = "/sun4/main/fr/ac/user")
class AcUserFragment : SunBaseRecycleFragment<AcUserPresenter, AcUserAdapter, AcUserBean>(), AcUserContacts.IView {

    @JvmField
    @Autowired(name = RouterParams.KT_STATUS)
    var status = 0

    /**
     * Null when the route passes no activity; request() then sends Utils.isEmptySetValue(null) as
     * activity_id.
     */
    @JvmField
    @Autowired(name = RouterParams.KT_DATA)
    var data: ActivityCenterBean? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData() below, so the first request carries the activity and status.
        ARouter.getInstance().inject(this)
        hideTitle()
        mAdapter = AcUserAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The row is read from the adapter's current data, so the position indexes whatever
        // setData last put there.
        mAdapter.setOnItemClickListener { _, _, position ->
            RouterUtils.getInstance().launchAcUserDetail(mAdapter.data[position].terminal_id)
        }
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * The presenter writes the page key into this map, so building a new map on each call keeps
     * one request's parameters out of the next.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["activity_id"] = Utils.isEmptySetValue(data?.id)
        map["status"] = status.toString()
        return map
    }

    /**
     * Both answers go to setData, and only the first flag differs: false for a refresh and true
     * for a further page.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<AcUserBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<AcUserBean>>?) {
        setData(true, false, entity)
    }
}
