/*
 * Base activity for refreshable list screens: a SmartRefreshLayout wraps a RecyclerView between
 * header and bottom frames, and subclasses supply the adapter, the first-page fetch getData and
 * the next-page fetch getLoadMore. initViews installs the refresh header and the retry tap, init
 * wires the adapter and pull gestures to those fetches, and results come back through setData or
 * the error callbacks. Those callbacks end the refresh or load-more animation and choose between
 * the rows, the empty page and the error page by whether the adapter still holds rows.
 */
package cn.yc.onepro.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.mvp.BaseMvp;
import cn.renneno.sbaselib.widget.title.LoadingPage;
import cn.renneno.sbaselib.widget.title.LoadingStatus;
import cn.yc.onepro.R;
import cn.yc.onepro.utils.Utils;
import cn.yc.onepro.widget.header.YcRefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 列表类界面封装类
 *
 * @param <P>  presenter
 * @param <T2> 适配器
 * @param <T3> 数据类型
 */
public abstract class SunBaseRecycleActivity<P extends BaseMvp.RxPresenter, T2 extends BaseQuickAdapter, T3> extends SunBaseActivity<P> {
    @BindView(R.id.flHeader)
    protected FrameLayout mFlHeader;
    @BindView(cn.yc.ruika.R.id.flBottom)
    protected FrameLayout mFlBottom;
    @BindView(cn.yc.ruika.R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(cn.yc.ruika.R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.baseLine)
    public View baseLine;
    /**
     * Subclasses must assign this as well as pass the adapter to init, because setData and the
     * error paths read this field.
     */
    public T2 mAdapter;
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
        // Tapping the base loading page, in its empty or error state, shows the spinner and
        // fetches the first page again.
        mLoadPage.getView().setOnClickListener(v -> {
            showLoading();
            getData();
        });
    }

    /**
     * Maps pull-down to getData and pull-up to getLoadMore; mRecyclerView and mRefreshLayout must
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
     * Empty by default, so pull-up loading does nothing until a subclass overrides it.
     */
    public void getLoadMore() {
    }


    /**
     * Applies one page of results: isLoadMore chooses between replacing the list and appending to
     * it, and isTop only suppresses the empty page when a refresh returns nothing. Example: a
     * refresh with 0 rows and isTop false clears the adapter and shows load_empty; a load-more
     * with 5 rows appends them and ends the footer as a success.
     */
    public void setData(boolean isLoadMore, boolean isTop, BaseResponse<List<T3>> response) {
        dismissDialog();
        refreshCompleted();
        showCompleted();
        if (!isLoadMore) {
            // A refresh starts paging over, turning load-more back on after an earlier end-of-data
            // state.
            mRefreshLayout.setNoMoreData(false);
            if (response.getData() == null || response.getData().size() == 0) {
                if (mAdapter != null) {
                    mAdapter.setList(null);
                }
                if (!isTop) {
                    showNoData(getString(R.string.load_empty));
                }
            } else {
                mAdapter.setList(null);
                mAdapter.setNewData(response.getData());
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
                showNoData(getString(R.string.load_empty));
            }
            // A non-empty page is appended and the footer finishes normally; an empty page marks
            // the end of data instead.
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
    public void refreshCompleted() {
        showCompleted();
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * finishLoadMore(true) ends the footer animation as a success; loadMoreError passes false to
     * end it as a failure.
     */
    public void loadCompleted() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /*
     *加载更多错误
     */
    public void loadMoreError() {
        dismissDialog();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * The error page appears only when the list is empty, so a failed refresh keeps rows already
     * on screen; mAdapter must be non-null here.
     */
    protected void setError() {
        refreshCompleted();
        dismissDialog();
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

    public void onLoadError(String msg) {
        loadMoreError();
    }

    /**
     * After the base handling, setError shows msg on the error page only if the list has no rows.
     */
    @Override
    public void onError(String msg, boolean needRetry) {
        super.onError(msg, needRetry);
        setError(msg);
        dismissDialog();
    }

    @Override
    public void onRefreshFail(BaseResponse response) {
        dismissDialog();
        logout(response);
        refreshCompleted();
        if (mAdapter == null || Utils.getListSize(mAdapter.getData()) <= 0) {
            showNoData(response.getMsg());
        }
    }

    /**
     * Unlike setError, this shows the error page even when rows are already on screen, and msg is
     * not shown.
     */
    public void onRefreshError(String msg) {
        refreshCompleted();
        showError();
    }

    /**
     * A failed next-page request only ends the footer as failed, leaving rows and page state
     * unchanged.
     */
    public void onLoadFail(BaseResponse response) {
        loadMoreError();
    }

    /**
     * Sets isSetAdapterEmpty and returns a new empty-status LoadingPage with fixed text; the
     * caller decides where to place it, and tapping it shows loading and fetches the first page
     * again.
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


}
