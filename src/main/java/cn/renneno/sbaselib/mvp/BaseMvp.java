/*
 * Shared MVP contracts: view interfaces that receive refresh and load-more results, and presenters
 * that hold a view and run Rx requests. A presenter is attached to its view and starts requests
 * through startHttpTask. Their observers collect in one CompositeDisposable, which detachView
 * cancels all at once.
 */
package cn.renneno.sbaselib.mvp;

import android.content.Context;

import cn.renneno.sbaselib.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * MVP 基础约定：页面接口与持有页面的 Presenter
 */
public interface BaseMvp {

    interface IView {
    }

    /**
     * 刷新结果回调
     */
    interface BaseView<T> extends IView {
        void onRefreshSuccess(BaseResponse<T> response);

        void onRefreshFail(BaseResponse response);

        void onError(String msg, boolean show);
    }

    /**
     * 刷新 + 加载更多结果回调
     */
    interface BaseLoadView<T> extends BaseView<T> {
        void onLoadSuccess(BaseResponse<T> response);

        void onLoadFail(BaseResponse response);
    }

    abstract class RxPresenter<V extends IView> {
        protected V mView;
        protected Context mContext;
        /**
         * Created on the first request. clear in detachView leaves it usable, so the presenter can
         * be attached again and start new requests.
         */
        private CompositeDisposable mCompositeDisposable;

        public void attachView(V view) {
            mView = view;
        }

        /**
         * Drops the view and cancels every request still running, so no answer reaches a closed
         * page.
         */
        public void detachView() {
            mView = null;
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
        }

        /**
         * 网络请求：io 线程执行，主线程回调
         */
        protected <T> void startHttpTask(Observable<T> observable, DisposableObserver<? super T> observer) {
            if (mCompositeDisposable == null) {
                mCompositeDisposable = new CompositeDisposable();
            }
            // The observer is registered before subscribing, so a detach that comes while the
            // request is starting still disposes it.
            mCompositeDisposable.add(observer);
            // Work runs on the io scheduler and results arrive on the main thread, so observers
            // may touch views directly.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 分页 Presenter，页码从 1 开始
     */
    abstract class RxLoadPresenter<V extends IView> extends RxPresenter<V> {
        protected int mPageIndex = 1;
    }
}
