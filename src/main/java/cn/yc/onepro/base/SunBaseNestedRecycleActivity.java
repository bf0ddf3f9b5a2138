/*
 * Deprecated activity base that adds pull-to-refresh and load-more paging on a RecyclerView to
 * SunBaseActivity. Subclasses call init with their adapter, override getData and getLoadMore to
 * fetch pages, and pass each response to setData. setData either replaces the list or appends to
 * it, then updates the refresh layout and loading page. The failure helpers stop the refresh and
 * load-more animations. They then show the error page or keep the current content, depending on
 * whether the adapter already holds items.
 */
package cn.yc.onepro.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.yc.onepro.R;
import cn.yc.onepro.utils.Utils;
import cn.yc.onepro.widget.header.YcRefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * T2 is the list adapter type and T3 the item type carried in the BaseResponse lists.
 */
@Deprecated
public abstract class SunBaseNestedRecycleActivity<P extends BaseMvp.RxPresenter, T2 extends BaseQuickAdapter, T3>
        extends SunBaseActivity<P> {
    @BindView(cn.yc.ruika.R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(cn.yc.ruika.R.id.flBottom)
    protected FrameLayout mFlBottom;
    @BindView(R.id.flHeader)
    protected FrameLayout mFlHeader;
    @BindView(cn.yc.ruika.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.baseLine)
    public View baseLine;
    /**
     * Read by setData and the error helpers but not set by init, so subclasses assign it. setError
     * and the non-empty refresh path require it to be non-null.
     */
    public T2 mAdapter;

    @Override
    public void initViews() {
        super.initViews();
        mRefreshLayout.setRefreshHeader(new YcRefreshHeader(mContext));
        mRecyclerView.setNestedScrollingEnabled(true);
        // Replaces any earlier listener on the loading page with the same
        // show-loading-then-getData retry.
        mLoadPage.getView().setOnClickListener((view) -> {
            showLoading();
            getData();
        });
    }

    public void init(T2 adapter) {
        mRecyclerView.setAdapter(adapter);
        // Pull-down calls getData and pull-up calls getLoadMore; both are hooks for subclasses.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLoadMore();
            }
        });
    }

    public void getLoadMore() {

    }

    /**
     * 设置数据，isLoadMore是否为加载更多，isEmpty为布局是否为空
     */
    public void setData(boolean isLoadMore, boolean isEmpty, BaseResponse<List<T3>> response) {
        // The progress dialog, refresh animation and loading page are finished first, whatever the
        // response holds.
        dismissDialog();
        refreshCompleted();
        showCompleted();
        if (!isLoadMore) {
            // Re-enables load-more after an earlier page reported that no more data exists.
            mRefreshLayout.setNoMoreData(false);
            if (response.getData() == null || response.getData().size() == 0) {
                //刷新无数据,提示并清除原有数据
                if (mAdapter != null) {
                    mAdapter.setList(null);
                }
                // When isEmpty is true the empty page is suppressed, so the list is simply left
                // cleared.
                if (!isEmpty) {
                    showNoData(getString(R.string.load_empty));
                }
            } else {
                // The adapter is cleared before the new page is set, so the list holds only this
                // response's items.
                mAdapter.setList(null);
                mAdapter.setNewData(response.getData());
            }
        } else {
            dismissDialog();
            // For load-more, the empty hint is shown while the adapter and this page hold nothing.
            if ((mAdapter == null || mAdapter.getData().size() <= 0)
                    && (response.getData() == null || response.getData().size() <= 0)) {
                showNoData(getString(R.string.load_empty));
            }
            // An empty page on load-more marks the end of the list. For example, a third request
            // that returns zero items stops further load-more triggers until the next refresh
            // calls setNoMoreData(false).
            if (response.getData() == null || response.getData().size() <= 0) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }//显示全部加载完成，并不再触发加载更多事件
            } else {
                mAdapter.addData(response.getData());
                loadCompleted();
            }
        }
    }

    public void refreshCompleted() {
        showCompleted();
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    public void loadCompleted() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    public void loadMoreError() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    protected void setError() {
        refreshCompleted();
        dismissDialog();
        // mAdapter must be non-null here. The error page is requested only when the list is empty;
        // otherwise the existing items stay visible.
        if (mAdapter.getData().size() <= 0) {
            showError();
        } else {
            showCompleted();
        }
    }

    protected void setError(String msg) {
        refreshCompleted();
        dismissDialog();
        if (mAdapter.getData().size() <= 0) {
            showError(msg);
        } else {
            showCompleted();
        }
    }

    /**
     * 加载更多失败时
     */
    public void onLoadError(String msg) {
        // Only stops the load-more animation as failed; msg is not displayed.
        loadMoreError();
    }

    @Override
    public void onError(String msg, boolean show) {
        super.onError(msg, show);
        // Runs the superclass handling first, then applies the list-aware error choice.
        setError(msg);
    }

    /**
     * 刷新失败时
     */
    @Override
    public void onRefreshFail(BaseResponse response) {
        // Overrides without calling the superclass. When the adapter is missing or empty, the
        // server message becomes the empty-page text.
        dismissDialog();
        refreshCompleted();
        if (mAdapter == null || Utils.getListSize(mAdapter.getData()) <= 0) {
            showNoData(response.getMsg());
        }
    }

    public void onRefreshError(String msg) {
        refreshCompleted();
        showError();
    }

    /**
     * 加载更多失败时
     */
    public void onLoadFail(BaseResponse response) {
        loadMoreError();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view bound above, because binding a missing id throws.
        return R.layout.base_recycler_activity;
    }
}
