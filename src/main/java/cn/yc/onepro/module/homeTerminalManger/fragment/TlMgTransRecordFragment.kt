/*
 * Shows a paged list of TransRecordBean records and opens a detail screen for a tapped row. It
 * follows the same order as the received-record list: build the adapter, fetch with loading shown,
 * then feed refresh and load-more results to setData. A detail result with code 120 updates one
 * row's status without reloading.
 */
package cn.yc.onepro.module.homeTerminalManger.fragment

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TransRecordBean
import cn.yc.onepro.module.homeTerminalManger.adapter.TlMgRecordAdapter
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgRecordPresenter
import cn.yc.onepro.module.homeTerminalManger.mvp.TlmgRecordContacts

class TlMgTransRecordFragment : SunBaseRecycleFragment<TlMgRecordPresenter, TlMgRecordAdapter, TransRecordBean>(), TlmgRecordContacts.IView {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        mAdapter = TlMgRecordAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = (mAdapter as TlMgRecordAdapter).data[position]
            val intent = RouterUtils.getInstance().launchTransRecordDetailFr(mContext, bean.id, position, 2)
            // The request code must equal the 120 checked below, or the returned status is
            // ignored.
            startActivityForResult(intent, 120)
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

    fun request(): HashMap<String, String> {
        val queryMap = HashMap<String, String>()
        // Each call gets a new map with no filters, so only keys the presenter adds are sent.
        return queryMap
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransRecordBean>>?) {
        // load-more appends through setData(true, ...), and refresh replaces through
        // setData(false, ...).
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            if (data != null) {
                val pos = data.getIntExtra("position", 0)
                val status = data.getIntExtra("status", 1)
                // Here a missing type defaults to 0, not 1 as in ReciverRecordFragment.
                val type = data.getIntExtra("type", 0)
                // Only status 2 rewrites the row. Position 5, status 2 and type 3 set row 5's
                // status to 3 and redraw only that row.
                if (status == 2) {
                    (mAdapter as TlMgRecordAdapter).data[pos].status = type
                    mAdapter.notifyItemChanged(pos)
                }
            }
        }
    }
}
