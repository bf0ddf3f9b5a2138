/*
 * Gives managers one place to start Rx requests: startHttpTask hands off to addSubscribeTask,
 * which registers the observer with a lazily created CompositeDisposable and then subscribes, so
 * dispos can later cancel every request still running.
 */
package cn.yc.onepro.staticManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * @desc   :  服务 基类
 */
open class BaseManager {

    /**
     * 将消息订阅添加到管理
     */
    protected var mCompositeDisposable: CompositeDisposable? = null

    private fun <T> addSubscribeTask(observable: Observable<T>?, mObserver: DisposableObserver<T>?) {
        addObserver(mObserver)
        mObserver?.let {
            // Work runs on the io scheduler; delayError true makes an error wait until the items
            // already emitted reach the main thread.
            observable?.subscribeOn(Schedulers.io())
                    //主线程
                    ?.observeOn(AndroidSchedulers.mainThread(), true)
                    ?.subscribe(it)
        }
    }

    /**
     * 用于网路请求的任务
     */
    protected fun <T> startHttpTask(observable: Observable<T>?, mObserver: DisposableObserver<T>?) {
        addSubscribeTask(observable, mObserver)
    }


    /**
     * 取消订阅消息 管理
     */
    fun dispos() {
        if (mCompositeDisposable != null && !mCompositeDisposable!!.isDisposed()) {
            // clear rather than dispose keeps the container usable, so later startHttpTask calls
            // are still tracked.
            mCompositeDisposable?.clear()
        }
    }

    /**
     * 把订阅的消息，添加到清除管理列表里面
     * @param disposable
     */
    protected fun addObserver(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        // A null observer throws a NullPointerException here, before any subscription happens.
        mCompositeDisposable!!.add(disposable!!)
    }
}
