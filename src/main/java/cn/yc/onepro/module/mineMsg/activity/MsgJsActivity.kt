/*
 * Lists brokerage messages in a paged list and opens a message's detail on tap. Refresh and
 * load-more both send the map built by request. Responses go to the base class setData, whose
 * first flag is true only for load-more results.
 */
package cn.yc.onepro.module.mineMsg.activity

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.module.mineMsg.adapter.MsgJsAdapter
import cn.yc.onepro.module.mineMsg.mvp.MsgJsContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgJsPresenter

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 经纪消息
 */
@Route(path = "/sun4/mine//msg/manager/js")
class MsgJsActivity : SunBaseRecycleActivity<MsgJsPresenter, MsgJsAdapter, MsgJsBean>(), MsgJsContacts.IView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_msg_js)
        mAdapter = MsgJsAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean=mAdapter.data[position]
            // read_status is set to 1 locally and the row redrawn, so it shows as read right away
            // without reloading the list.
            bean.read_status=1
            mAdapter.notifyItemChanged(position)
            RouterUtils.getInstance().launchMsgJsDetail(bean.id)
        }
        // The first fetch happens once here; later fetches come through getData and getLoadMore.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.let {
            it.request(request())
        }
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.let {
            it.loadMore(request())
        }
    }

    /**
     * Builds an empty map, so the first page and later pages are requested with no parameters from
     * this class.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgJsBean>>?) {
        setData(false,false,entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgJsBean>>?) {
        setData(true,false,entity)
    }
}
