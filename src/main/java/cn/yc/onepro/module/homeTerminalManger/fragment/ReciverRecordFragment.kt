/*
 * Shows a paged list of ResendBackBean records and lets the user open one for detail. initViews
 * builds the adapter and vertical layout, shows loading and starts the first fetch. getData and
 * getLoadMore pass a new query map to the injected presenter, whose results come back through
 * onRefreshSuccess or onLoadSuccess into setData. A tapped row opens its detail screen with
 * request code 120, and onActivityResult uses that code to update just that row in place.
 */
package cn.yc.onepro.module.homeTerminalManger.fragment

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.ResendBackBean
import cn.yc.onepro.module.homeTerminalManger.adapter.ReciverRecordAdapter
import cn.yc.onepro.module.homeTerminalManger.mvp.ResendBackRecordReceiveContacts
import cn.yc.onepro.module.homeTerminalManger.mvp.ResendBackRecordReceivePresenter
import cn.yc.onepro.utils.Utils

class ReciverRecordFragment : SunBaseRecycleFragment<ResendBackRecordReceivePresenter, ReciverRecordAdapter, ResendBackBean>(), ResendBackRecordReceiveContacts.IView {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        mAdapter = ReciverRecordAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = (mAdapter as ReciverRecordAdapter).data[position]
            val intent = RouterUtils.getInstance().launchResendBackRecordFrDetail(mContext, bean.id, position, 2)
            // 120 must match the check in onActivityResult, and the position goes with the intent
            // so the result can name the row to patch.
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
        // Refreshes and load-mores both send this status filter, built by Utils.isEmptySetValue;
        // the presenter writes its page key into this same map.
        queryMap["status"] = Utils.isEmptySetValue("0")
        return queryMap
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<ResendBackBean>>?) {
        // setData gets true only from onLoadSuccess; this is the only difference between the two
        // paths.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<ResendBackBean>>?) {
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            if (data != null) {
                val pos = data.getIntExtra("position", 0)
                val status = data.getIntExtra("status", 1)
                val type = data.getIntExtra("type", 1)
                // Only status 2 changes anything: the row's status becomes the returned type. For
                // example, position 3, status 2 and type 4 set row 3 to 4. A missing position
                // extra means row 0.
                if (status == 2) {
                    (mAdapter as ReciverRecordAdapter).data[pos].status = type
                    mAdapter.notifyItemChanged(pos)
                }
            }
        }
    }
}
