/*
 * Deprecated fragment counterpart of the nested recycler activity, built on SunBaseFragment. init
 * connects the adapter and the refresh callbacks, and getData and getLoadMore are hooks for
 * subclasses. setData merges each response into the adapter and can prepend older items on
 * refresh. On failure, both the refresh and load-more animations stop before the error page or the
 * current content is chosen.
 */
package cn.yc.onepro.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.R;
import cn.yc.onepro.widget.header.YcRefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Deprecated
public abstract class SunBaseNestedRecycleFragment<P extends BaseMvp.RxPresenter, T2 extends BaseQuickAdapter, T3> extends SunBaseFragment<P> {
    @BindView(cn.yc.ruika.R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(cn.yc.ruika.R.id.flBottom)
    protected FrameLayout mFlBottom;
    @BindView(R.id.flHeader)
    protected FrameLayout mFlHeader;
    @BindView(cn.yc.ruika.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.baseLine)
    protected View baseLine;
    public T2 mAdapter;

    @Override
    public int getLayoutId() {
        // base_nested_activity must contain every view bound above, because binding in
        // SunBaseFragment throws on a missing id.
        return R.layout.base_nested_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        mRefreshLayout.setRefreshHeader(new YcRefreshHeader(mContext));
        mRecyclerView.setNestedScrollingEnabled(true);
        // Runs after SunBaseFragment.initLoadView has set mLoadPage. The layout must contain
        // loadingPage, because it is used here without a null check.
        mLoadPage.getView().setOnClickListener((view) -> {
            showLoading();
            getData();
        });
    }

    public void init(T2 adapter) {
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                getLoadMore();
            }
        });
    }

    /**
     * 设置数据,isLoadMore是否为加载更多，isReverse是否向前加载
     */
    public void setData(boolean isLoadMore, boolean isReverse, BaseResponse<List<T3>> response) {
        // refreshCompleted also dismisses the dialog and resets the loading page before the data
        // is applied.
        refreshCompleted();
        if (!isLoadMore) {
            mRefreshLayout.setNoMoreData(false);
            // On an empty refresh the existing items are kept, and the empty page appears only
            // when an adapter is set.
            if (response.getData() == null || response.getData().size() == 0) {
                if (mAdapter != null) {
                    showNoData(getString(R.string.load_empty));
                    return;
                }
            } else {
                // isReverse prepends the page at index 0, for loading earlier items. This happens
                // only when Utils.checkListNotNull accepts the current data; otherwise the
                // response is not applied.
                if (isReverse) {
                    if (Utils.checkListNotNull(mAdapter.getData())) {
                        //向前加载
                        mAdapter.addData(0, response.getData());
                    }
                } else {
                    // Otherwise the new page replaces the whole list.
                    mAdapter.setNewData(response.getData());
                }
            }
        } else {
            dismissDialog();
            if ((mAdapter == null || mAdapter.getData().size() <= 0)
                    && (response.getData() == null || response.getData().size() <= 0)) {
                showNoData(getString(R.string.load_empty));
            }
            // Zero items on load-more ends paging until the next refresh calls
            // setNoMoreData(false).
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

    protected void refreshCompleted() {
        showCompleted();
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    protected void loadCompleted() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    protected void loadMoreError() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    protected void setError(String msg) {
        refreshCompleted();
        // Stops both animations, because the failure may come from either a refresh or a
        // load-more.
        loadMoreError();
        dismissDialog();
        if (mAdapter == null || mAdapter.getData().size() <= 0) {
            showError(msg);
        } else {
            showCompleted();
        }
    }

    /**
     * 加载更多失败时
     */
    public void onLoadError(String msg) {
        // Only stops load-more as failed; msg is not displayed.
        loadMoreError();
    }

    @Override
    public void onError(String msg, boolean show) {
        super.onError(msg, show);
        setError(msg);
    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        // The superclass runs first: it dismisses the dialog, then logs out for code 300000 or
        // shows the message as a toast.
        super.onRefreshFail(response);
        dismissDialog();
        refreshCompleted();
        // The error page is considered only when the adapter is missing or holds no items.
        if (mAdapter == null || Utils.getListSize(mAdapter.getData()) <= 0) {
            showError();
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

    /**
     * Empty hook called on pull-up. Subclasses fetch the next page and pass it to setData with
     * isLoadMore true.
     */
    protected void getLoadMore() {

    }
}
