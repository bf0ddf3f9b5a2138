/*
 * Lists system messages in a vertical RecyclerView. getData and getLoadMore ask the presenter with
 * empty maps, and both success callbacks pass the reply to setData. Tapping a row marks it read,
 * tells the server and opens the message's path in a page titled 详情.
 */
package cn.yc.onepro.module.mineMsg.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.MsgSystemBean
import cn.yc.onepro.module.mineMsg.adapter.MsgNewSystemAdapter
import cn.yc.onepro.module.mineMsg.mvp.MsgSystemContacts
import cn.yc.onepro.module.mineMsg.mvp.MsgSystemPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

/**
 * 系统消息
 */
@Route(path = "/sun4/mine//msg/manager/system")
class MsgSystemActivity : SunBaseRecycleActivity<MsgSystemPresenter, MsgNewSystemAdapter, MsgSystemBean>(), MsgSystemContacts.IView {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_msg_system)
        // The adapter must exist before init so that the base class receives it.
        mAdapter = MsgNewSystemAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            // Marked read locally at once; setRead tells the server and its answer is not awaited.
            bean.is_read = 1
            val request = HashMap<String, String>()
            // The server is told which message by its id, passed through isEmptySetValue.
            request["message_id"] = Utils.isEmptySetValue(bean.id)
            mPresenter?.setRead(request)
            // Redraws only this row, so its read state shows without reloading the list.
            mAdapter.notifyItemChanged(position)
            RouterUtils.getInstance().launchAgreen("详情", bean.path)
        }
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(HashMap())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgSystemBean>>?) {
        // setData's first flag is false for a refresh and true for load more; the second is false
        // in both.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgSystemBean>>?) {
        setData(true, false, entity)
    }
}
