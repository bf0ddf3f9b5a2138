/*
 * Shows a paged list of MsgJsBean messages through the shared recycle-activity base. Both refresh
 * and load-more send an empty param map to FqMsgZdPresenter and pass the results to setData.
 * Tapping an item marks it as read on screen and opens its detail screen by id.
 */
package cn.yc.onepro.moduleFq.mineMsg.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.moduleFq.mineMsg.adapter.MsgZdAdapter
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqMsgZdContacts
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqMsgZdPresenter

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.HashMap

@Route(path = "/sun4/mine/fq/msg/manager/zd")
class FqMsgZdActivity : SunBaseRecycleActivity<FqMsgZdPresenter, MsgZdAdapter, MsgJsBean>(), FqMsgZdContacts.IView {
    override fun initInject() {
        activityComponent!!.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_fq_zd_notice)
        mAdapter = MsgZdAdapter()
        init(mAdapter!!)
        // The cast requires the RecyclerView's layout params to be SmartRefreshLayout params. Any
        // other parent layout throws ClassCastException here.
        val layoutParams = mRecyclerView!!.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(0, ScreenTools.dip2px(mContext, 5f), 0, 0)
        mRecyclerView!!.layoutParams = layoutParams
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val entity = mAdapter!!.data[position]
            // The read flag is changed only in the local item, and that row is redrawn before the
            // detail screen opens.
            entity.is_read = 1
            mAdapter!!.notifyItemChanged(position)
            RouterUtils.getInstance().launchFqMsgZdDetail(entity.id)
        }
        // The first page is requested as soon as the views are set up, with the loading state
        // shown.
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
     * A new empty map is built for each call, so nothing carries over between refresh and
     * load-more requests.
     */
    private fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgJsBean>>?) {
        // This differs from onLoadSuccess only in the first setData argument: false after a
        // refresh, true after a load-more.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgJsBean>>?) {
        setData(true, false, entity)
    }
}
