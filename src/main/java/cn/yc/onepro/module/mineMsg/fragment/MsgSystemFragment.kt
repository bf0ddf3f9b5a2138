/*
 * Shows a vertical list of MsgSystemBean messages with refresh and load-more, built on the base
 * recycler fragment. getData and getLoadMore pass a fresh parameter map to the injected presenter,
 * which answers through onRefreshSuccess or onLoadSuccess. Both hand the response to setData,
 * which fills mAdapter. Tapping a row marks it read locally, tells the server through setRead, and
 * then opens the row's path.
 */
package cn.yc.onepro.module.mineMsg.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.MsgSystemBean
import cn.yc.onepro.module.mineMsg.adapter.MsgNewSystemAdapter
import cn.yc.onepro.module.mineMsg.mvp.MsgSystemContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgSystemPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/sun4/mine//msg/fr/manager/system")
class MsgSystemFragment : SunBaseRecycleFragment<MsgSystemPresenter, MsgNewSystemAdapter, MsgSystemBean>(), MsgSystemContacts.IView {


    /**
     * Runs this fragment's Dagger component injection.
     */
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        mAdapter = MsgNewSystemAdapter()
        // init receives the adapter just created, so the assignment above must come first.
        init(mAdapter)
        var balMargin =
                ScreenTools.dip2px(mContext, 10f)
        // The cast requires the list's layout params to be SmartRefreshLayout params; any other
        // parent layout makes it throw ClassCastException.
        var params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        // Half of 10dp becomes the top margin, and integer division rounds down, so 25px gives
        // 12px.
        params.setMargins(0, balMargin / 2, 0, 0)
        mRecyclerView.layoutParams = params
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            // The row is marked read at once, before the server replies, and notifyItemChanged
            // then redraws only that row.
            bean.is_read = 1
            val request = HashMap<String, String>()
            request["message_id"] =Utils.isEmptySetValue(bean.id)
            mPresenter?.setRead(request)
            mAdapter.notifyItemChanged(position)
            // Navigation happens right away with a fixed title and the bean's path, whatever the
            // setRead call returns.
            RouterUtils.getInstance().launchAgreen("详情",bean.path)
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
     * Each call builds a new empty map, so anything the presenter adds to it does not carry over
     * to the next call.
     */
    private fun request(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        return hashMap
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgSystemBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgSystemBean>>?) {
        // Same response type as refresh, but the first setData flag is true here to mark a
        // load-more page.
        setData(true, false, entity)
    }
}
