/*
 * Lists activity-centre entries and lets the user narrow them through a filter screen. The title's
 * right button opens that screen with the previous source and selected FilterBean lists. An OK
 * result for request code 101 stores both lists, rebuilds the filter string and reloads. Each
 * request sends that string as the filter parameter only when it is non-empty, and tapping a row
 * routes to the user screen for that entry.
 */
package cn.yc.onepro.module.activityCenter.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.ActivityCenterBean
import cn.yc.onepro.bean.FilterBean
import cn.yc.onepro.contact.RouterParams
import cn.yc.onepro.module.activityCenter.adapter.AcListAdapter
import cn.yc.onepro.module.activityCenter.mvp.AcListContacts
import cn.yc.onepro.module.activityCenter.mvp.AcListPresenter
import cn.yc.onepro.module.filter.utils.FilterUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 活动中心
 */
@Route(path = "/sun4/main/ac/list")
class AcListActivity : SunBaseRecycleActivity<AcListPresenter, AcListAdapter, ActivityCenterBean>()
    , AcListContacts.IView {

    /**
     * Filter string built from the last selection; when it is null or empty, no filter key is
     * sent.
     */
    var filter: String?=null
    /**
     * Kept between visits so the filter screen reopens with the same options and choices.
     */
    private var dealSource: ArrayList<FilterBean>? = null
    private var dealSelect: ArrayList<FilterBean>? = null


    override fun initInject() {
        activityComponent.inject(this@AcListActivity)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_ac_list)
        mComTitle.setRightTv(R.string.filter)
        mComTitle.rightRl.setOnClickListener { filter() }
        if (mAdapter == null) {
            mAdapter = AcListAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        }
        // Opens the user screen for the tapped row's entry, with 0 as the first argument to
        // launchAcUser.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int -> RouterUtils.getInstance().launchAcUser(0, mAdapter.getItem(i)) }
        showLoading()
        getData()
    }

    fun filter() {
        // On the first visit both lists are still null, because they are only set once a result
        // arrives.
        RouterUtils.getInstance().launchFilter(mContext, dealSource, dealSelect, "15")
    }

    override fun getData() {
        super.getData()
        if (mPresenter != null) {
            mPresenter!!.request(request())
        }
    }

    override fun getLoadMore() {
        super.getLoadMore()
        val map = request()
        if (mPresenter != null) {
            mPresenter!!.loadMore(map)
        }
    }

    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // With no filter, an empty map is sent, so the request carries no filter key at all.
        if (!TextUtils.isEmpty(filter)) {
            map.put("filter", Utils.isEmptySetValue(filter))
        }
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<ActivityCenterBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<ActivityCenterBean>>?) {
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 筛选页返回
                101                            -> {
                    if (data != null) {
                        dealSource = data.getParcelableArrayListExtra(RouterParams.KT_DATA)
                        dealSelect = data.getParcelableArrayListExtra<FilterBean>(RouterParams.KT_SELECT_DATA)

                        // A non-empty selection is turned into a string by FilterUtils; an empty
                        // or null selection resets the string to "", so request drops the key.
                        filter = if (cn.renneno.sbaselib.utils.Utils.checkListNotNull(dealSelect)) FilterUtils.getFilter(dealSelect!!) else ""

                        // Refreshes the list so that it reflects the new filter.
                        getData()
                    }
                }
            }
        }
    }
}
