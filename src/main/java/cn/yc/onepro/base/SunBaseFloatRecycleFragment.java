/*
 * Base list fragment that arranges header, floating and bottom containers around a
 * SmartRefreshLayout holding a RecyclerView. `init(adapter)` connects pull-to-refresh to `getData`
 * and load-more to `getLoadMore`. `setData` then merges each page into `mAdapter` and shows the
 * empty page when there is nothing to list. The error callbacks stop whichever refresh or
 * load-more animation is running, and they show the error page only when the list is empty,
 * keeping existing rows otherwise.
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

public abstract class SunBaseFloatRecycleFragment<P extends BaseMvp.RxPresenter, T2 extends BaseQuickAdapter, T3> extends SunBaseFragment<P> {

    @BindView(R.id.flHeader)
    protected FrameLayout mFlHeader;
    @BindView(R.id.baseLine)
    protected View baseLine;
    @BindView(R.id.flFloatFl)
    protected FrameLayout flFloatFl;
    @BindView(cn.yc.ruika.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(cn.yc.ruika.R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(cn.yc.ruika.R.id.flBottom)
    protected FrameLayout mFlBottom;
    public T2 mAdapter;

    @Override
    public void initViews() {
        super.initViews();
        mRefreshLayout.setRefreshHeader(new YcRefreshHeader(mContext));

        // Tapping the loading page retries by showing the loading state and calling `getData`.
        // This assumes the layout supplied a loading page, since `mLoadPage` is dereferenced
        // without a null check.
        mLoadPage.getView().setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    /**
     * Only the RecyclerView receives the adapter here. `setData` reads `mAdapter`, so the subclass
     * has to assign the same adapter to that field as well.
     */
    public void init(T2 adapter) {
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * With `refresh` false, a non-empty page replaces the list (`setNewData`), or, with
     * `addToTop`, is inserted at index 0 only if the list already has rows. With `refresh` true,
     * the page is appended. For example, a first page of 3 items with `refresh` false gives 3
     * rows, and a next page of 2 with `refresh` true gives 5.
     */
    public void setData(boolean refresh, boolean addToTop, BaseResponse<List<T3>> result) {
        refreshCompleted();
        if (!refresh) {
            // Resets the footer's no-more-data state so load-more works again after a list that
            // had reached its end is reloaded.
            mRefreshLayout.setNoMoreData(false);
            if (result.getData() != null && result.getData().size() != 0) {
                if (addToTop) {
                    if (Utils.checkListNotNull(mAdapter.getData())) {
                        mAdapter.addData(0,result.getData());
                    }
                }else{
                    mAdapter.setNewData(result.getData());
                }

            } else {
                if (mAdapter != null)
                    showNoData(getString(R.string.load_empty));
            }
        } else {
            dismissDialog();
            // In the append path, the empty page is shown when the adapter is empty and the new
            // result has no items.
            if ((mAdapter == null || mAdapter.getData().size() <= 0)
                    && (result.getData() == null || result.getData().size() <= 0)) {
                showNoData(getString(R.string.load_empty));
            }
            if (result.getData() != null && result.getData().size() > 0) {
                mAdapter.addData(result.getData());
                loadCompleted();
            } else {
                // An empty appended page marks the end of the list, so the footer stops offering
                // load-more until `setData` is called again with `refresh` false.
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    protected void getLoadMore() {
    }

    protected void refreshCompleted() {
        showCompleted();
        dismissDialog();
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }


    protected void loadCompleted() {
        dismissDialog();
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore(true);
    }

    protected void loadMoreError() {
        dismissDialog();
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore(false);
    }

    /**
     * Ends both the refresh and load-more animations, since the failed request could have been
     * either. With no rows the error page appears; with rows the loading page is cleared so the
     * existing list stays visible.
     */
    protected void setError(String errorMsg) {
        refreshCompleted();
        loadMoreError();
        dismissDialog();
        if (mAdapter == null || mAdapter.getData().size() <= 0) {
            showError(errorMsg);
        } else {
            showCompleted();
        }
    }

    public void onLoadError(String errorMsg) {
        loadMoreError();
    }

    @Override
    public void onError(String errorMsg, boolean netFail) {
        super.onError(errorMsg, netFail);
        setError(errorMsg);
    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        super.onRefreshFail(response);
        dismissDialog();
        refreshCompleted();
        // After the parent's handling, the error page is kept only when the list is empty;
        // `getListSize` covers a null data list.
        if (mAdapter == null || Utils.getListSize(mAdapter.getData()) <= 0) {
            showError();
        }
    }

    public void onRefreshError(String errorMsg) {
        refreshCompleted();
        showError();
    }

    public void onLoadFail(BaseResponse response) {
        loadMoreError();
    }

    /**
     * The fields bound above must all exist in this layout, because their bindings are required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.base_float_header_recycler_activity;
    }

}
