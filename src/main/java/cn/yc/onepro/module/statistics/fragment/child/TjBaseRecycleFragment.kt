/*
 * Base for list screens that fill a RecyclerView inside a SmartRefreshLayout from paged requests.
 * initViews sets the refresh header and builds the loading page, and a subclass must then call
 * init with its adapter, which makes that page the adapter's empty view and ties pull-up loading
 * to getLoadMore. Presenter results come back through setData, which replaces the rows on a
 * refresh and appends them on a load-more. Failures go through setError, which keeps rows already
 * shown and otherwise shows the error page. The no-more-data flag is cleared on every refresh and
 * on a retry tap, and set again when a refresh or a later page comes back empty.
 */
package cn.yc.onepro.module.statistics.fragment.child

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.widget.title.LoadingPage
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.header.YcRefreshHeader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Decs:所有请求数据的Rv Fragment的基类
 */
abstract class TjBaseRecycleFragment<P : BaseMvp.RxPresenter<*>, T2 : BaseQuickAdapter<T3, BaseViewHolder>, T3> : SunBaseFragment<P>() {
    //Fragment的布局
    override fun getLayoutId(): Int {
        return R.layout.tj_rv_fragment
    }

    //初始化rv 基本属性 设置刷新头等
    override fun initViews() {
        super.initViews()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(YcRefreshHeader(mContext))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = true
        // mLoadPage must be built here, before a subclass calls init, because init hands it to the
        // adapter as the empty view.
        mLoadPage = getLoadPage()
    }

    //点击空白/错误页面时重新加载
    fun getLoadPage(): LoadingPage {
        val loadingPage = LoadingPage(mContext)
        // Tapping the empty or error page shows the loading state, switches load-more back on in
        // case an empty result turned it off, and reruns the first-page request.
        loadingPage.view.setOnClickListener {
            showLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            getData()
        }
        return loadingPage
    }

    //单类型adapter
    var mAdapter: T2? = null
    /**
     * Needs initViews to have run first so mLoadPage is set. The parameter shadows the mAdapter
     * property, so this does not assign it and the caller sets the property itself, as the
     * subclasses do.
     */
    fun init(mAdapter:T2) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.setEmptyView(mLoadPage)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(OnLoadMoreListener { getLoadMore() })
    }

    //数据填充 显示
    open fun setData(isLoadMore: Boolean, showEmpty: Boolean, entity: BaseResponse<ArrayList<T3>>) {
        dismissDialog()
        refreshCompleted()
        showCompleted()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        // A refresh empties the adapter and then puts in the new first page.
        if (!isLoadMore) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            mAdapter?.setList(null)
            mAdapter?.setNewData(entity.getData())
            // An empty or null first page shows the no-data view and turns load-more off, so
            // pulling up asks for nothing more until the next refresh.
            if (!Utils.checkListNotNull(entity.getData())) {
                showNoData(null)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            }
        } else {
            dismissDialog()
            // A later page with rows is appended. An empty or null one ends loading with the
            // no-more-data footer; for example, a third page returning an empty list stops paging
            // until a refresh clears the flag.
            if (entity.getData() != null && !entity.getData().isEmpty()) {
                mAdapter!!.addData(entity.getData()
                )
                loadCompleted()
            } else if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    //关闭刷新
    open fun refreshCompleted() {
        showCompleted()
        dismissDialog()
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    //加载更多完成
    open fun loadCompleted() {
        dismissDialog()
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        }
    }

    //加载更多失败
    open fun loadMoreError() {
        dismissDialog()
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }

    override fun onError(msg: String?, isToast: Boolean) {
        super.onError(msg, isToast)
        setError(msg)
    }

    /**
     * A failed refresh passes its response message to setError, so the error page appears only
     * when the list is empty.
     */
    override fun onRefreshFail(entity: BaseResponse<*>) {
        dismissDialog()
        refreshCompleted()
        setError(entity.getMsg())
    }

    open fun onLoadError(entity: String?) {
        loadMoreError()
    }

    open fun setError(msg: String?) {
        refreshCompleted()
        loadMoreError()
        dismissDialog()
        // With rows already on screen, an error leaves them in place instead of swapping to the
        // error page.
        if (mAdapter != null && mAdapter!!.data.isNotEmpty()) {
            showCompleted()
            return
        }
        showError(msg)
    }

    //获取分页的数据接口
    abstract fun getLoadMore()

}
