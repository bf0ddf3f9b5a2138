/*
 * Base fragment for refreshable lists laid out as header, RecyclerView and bottom inside a
 * SmartRefreshLayout, with subclasses providing the adapter, getData and getLoadMore. It follows
 * the list activity, but its setData differs: with isTop a refreshed page is put in front of the
 * existing rows, and an empty refresh shows the empty page only while an adapter exists. Once
 * getLoadPage or setLoadPage has built a custom empty view, isSetAdapterEmpty is true and
 * showNoData no longer shows the base empty page.
 */
package cn.yc.onepro.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.utils.TextUtils;
import cn.renneno.sbaselib.utils.Utils;
import cn.renneno.sbaselib.widget.title.LoadingPage;
import cn.renneno.sbaselib.widget.title.LoadingStatus;
import cn.yc.onepro.R;
import cn.yc.onepro.widget.header.YcRefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/*
 * 列表类界面封装类 该列表的描述为header recycleview bottom
 */
public abstract class SunBaseRecycleFragment<P extends BaseMvp.RxPresenter, T2 extends BaseQuickAdapter, T3> extends SunBaseFragment<P> {
    @BindView(R.id.flHeader)
    protected FrameLayout mFlHeader;
    @BindView(cn.yc.ruika.R.id.flBottom)
    protected FrameLayout mFlBottom;
    @BindView(cn.yc.ruika.R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.baseLine)
    protected View baseLine;
    @BindView(cn.yc.ruika.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Subclasses must assign this as well as pass it to init, since the result and error paths
     * read this field.
     */
    public T2 mAdapter;
    /**
     * Once true, showNoData drops its message; only the two page builders below set it, and
     * nothing in this class clears it.
     */
    boolean isSetAdapterEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.base_recycler_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The custom header replaces the refresh layout's default pull-down header.
        mRefreshLayout.setRefreshHeader(new YcRefreshHeader(mContext));
        // Tapping the base loading page shows the spinner and fetches the first page again.
        mLoadPage.getView().setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    /**
     * Pull-down calls getData and pull-up calls getLoadMore; mRecyclerView and mRefreshLayout must
     * already be bound.
     */
    public void init(T2 adapter) {
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                getLoadMore();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Empty default, so pull-up loading does nothing unless a subclass overrides it.
     */
    protected void getLoadMore() {

    }

    /**
     * A refresh result replaces the rows, or with isTop is put in front of them; a load-more
     * result is appended. Example: when the Utils.checkListNotNull check passes, 3 new rows over
     * 10 existing give 13 rows with the new three first; when it fails, the new rows are not
     * added.
     */
    public void setData(boolean isLoadMore, boolean isTop, BaseResponse<List<T3>> response) {
        refreshCompleted();
        if (!isLoadMore) {
            // A refresh turns load-more back on after an earlier end-of-data state.
            mRefreshLayout.setNoMoreData(false);
            if (response.getData() == null || response.getData().size() == 0) {
                if (mAdapter != null) {
                    // An empty refresh clears the rows and requests the empty page only while an
                    // adapter is set, whatever isTop is.
                    mAdapter.setList(null);
                    showNoData(getString(R.string.load_empty));
                }
            } else {
                if (isTop) {
                    if (Utils.checkListNotNull(mAdapter.getData())) {
                        mAdapter.addData(0, response.getData());
                    }
                } else {
                    mAdapter.setNewData(response.getData());
                }
            }
        } else {
            // On load-more, the empty page shows when the adapter held no rows and this page has
            // none either.
            dismissDialog();
            /*
             * 刷新看清error和空数据view
             * */
            if ((mAdapter == null || mAdapter.getData().size() <= 0)
                    && (response.getData() == null || response.getData().size() <= 0)) {
                // When nothing is loaded at all, the list is cleared as well before the empty page
                // is requested.
                if (mAdapter != null) {
                    mAdapter.setList(null);
                }
                showNoData(getString(R.string.load_empty));
            }
            // A non-empty page is appended and the footer finishes as a success; an empty page
            // ends paging.
            if (response.getData() != null && response.getData().size() > 0) {
                mAdapter.addData(response.getData());
                loadCompleted();
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }

        }
    }

    /**
     * Ends the pull-down animation and hides both the loading page and the dialog.
     */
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

    /**
     * 加载更多错误
     */
    protected void loadMoreError() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Ends both the refresh and the load-more animations, since the failed request may be either;
     * the error page appears only when the list has no rows, and otherwise the rows stay visible.
     */
    protected void setError(String msg) {
        refreshCompleted();
        loadMoreError();
        dismissDialog();
        if (mAdapter == null || mAdapter.getData().size() <= 0) {
            showError(msg);
        } else {
            showCompleted();
        }
    }

    public void onLoadError(String msg) {
        loadMoreError();
    }

    /**
     * The base handling runs first, then setError picks the error page or keeps the rows.
     */
    @Override
    public void onError(String msg, boolean needRetry) {
        super.onError(msg, needRetry);
        setError(msg);
    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        super.onRefreshFail(response);
        dismissDialog();
        refreshCompleted();
        if (mAdapter == null || Utils.getListSize(mAdapter.getData()) <= 0) {
            showError();
        }
    }

    /**
     * Shows the error page even when rows are on screen, and msg is not used.
     */
    public void onRefreshError(String msg) {
        refreshCompleted();
        showError();
    }

    public void onLoadFail(BaseResponse response) {
        loadMoreError();
    }

    @Override
    protected void showNoData(String msg) {//已设置适配器空布局时不再显示基类空页面
        if (!this.isSetAdapterEmpty) {
            super.showNoData(msg);
        }
    }

    /**
     * Marks the custom empty view as in use and returns a new empty-status LoadingPage with fixed
     * text for the caller to attach.
     */
    protected LoadingPage getLoadPage() {
        this.isSetAdapterEmpty = true;
        LoadingPage mLoadPage = new LoadingPage(this.mContext);
        mLoadPage.setStatus(LoadingStatus.STATUS_EMPTY, 0, "暂无数据", false);
        mLoadPage.getView().setOnClickListener(v -> {
            showLoading();
            mRefreshLayout.setNoMoreData(false);//防止出现全部加载情况
            getData();
        });
        return mLoadPage;
    }

    /**
     * Like getLoadPage, but the caller chooses the status and text, and the fixed text is used
     * when msg is empty; tapping it shows loading, turns load-more back on and fetches again.
     */
    protected LoadingPage setLoadPage(String msg, LoadingStatus loadingStatus) {
        this.isSetAdapterEmpty = true;
        LoadingPage mLoadPage = new LoadingPage(this.mContext);
        mLoadPage.setStatus(loadingStatus, 0, TextUtils.isEmpty(msg) ? "暂无数据" : msg, false);
        mLoadPage.getView().setOnClickListener(v -> {
            showLoading();
            mRefreshLayout.setNoMoreData(false);//防止出现全部加载情况
            getData();
        });
        return mLoadPage;
    }

}
