package cn.yc.onepro.moduleFq.mineMsg.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.moduleFq.mineMsg.adapter.MsgZdAdapter
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqMsgZdContacts
import cn.yc.onepro.moduleFq.mineMsg.mvp.FqMsgZdPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/sun4/mine/fq/fr/msg/manager/zd")
class FqMsgZdFragment : SunBaseRecycleFragment<FqMsgZdPresenter, MsgZdAdapter, MsgJsBean>(),
    FqMsgZdContacts.IView {

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        mAdapter= MsgZdAdapter()
        init(mAdapter)
        val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(0, ScreenTools.dip2px(mContext, 5f), 0, 0)
        mRecyclerView.layoutParams=layoutParams
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val msgJSBean1 = mAdapter.data.get(position)
            msgJSBean1.is_read=1
            mAdapter.notifyItemChanged(position)
            RouterUtils.getInstance().launchFqMsgZdDetail(msgJSBean1.id)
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



    private fun request(): HashMap<String, String> {
        return HashMap<String, String>()
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgJsBean>>?) {
        setData(false, false, entity)

    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgJsBean>>?) {
        setData(true, false, entity)

    }

}
