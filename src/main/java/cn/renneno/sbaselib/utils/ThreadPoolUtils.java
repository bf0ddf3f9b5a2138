/*
 * Runs Task objects on a cached thread pool created on first use, and posts each outcome back to
 * the main thread through one Handler bound to the main Looper. After a task's doInBackground
 * returns or throws, run posts exactly one of onSuccess or onFail.
 */
package cn.renneno.sbaselib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工具：后台执行任务，结果回到主线程
 */
public class ThreadPoolUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static ExecutorService sIoPool;

    /**
     * 在 IO 线程池中执行任务
     */
    public static synchronized <T> void executeByIo(final Task<T> task) {
        // The method is synchronized on the class, so two first calls made at the same time cannot
        // create two pools.
        if (sIoPool == null) {
            sIoPool = Executors.newCachedThreadPool();
        }
        sIoPool.execute(task);
    }

    /**
     * doInBackground runs on the pool thread; onSuccess and onFail run on the main thread.
     */
    public abstract static class Task<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            try {
                final T result = doInBackground();
                // The result is held in a final local so the lambda posted to the main thread can
                // still read it after run has returned.
                MAIN_HANDLER.post(() -> onSuccess(result));
            } catch (final Throwable t) {
                // Catching Throwable sends errors as well as exceptions to onFail on the main
                // thread, so a failing task never throws out of the pool thread.
                MAIN_HANDLER.post(() -> onFail(t));
            }
        }
    }
}
