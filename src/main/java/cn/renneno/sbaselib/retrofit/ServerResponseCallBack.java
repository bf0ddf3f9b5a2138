/*
 * Adapts an Rx observer to two callbacks. Each emitted value goes to onSuccess. An error is logged
 * and turned into a user-facing message for onFailure. Completion does nothing.
 */
package cn.renneno.sbaselib.retrofit;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import cn.renneno.sbaselib.utils.LogUtils;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 网络请求回调：onNext 交给 onSuccess，异常转成提示文字交给 onFailure
 */
public abstract class ServerResponseCallBack<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
        onFailure(getErrorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);

    private static String getErrorMessage(Throwable e) {
        // Checked in this order: connection problems, timeouts, HTTP status errors (500 gives
        // 服务器异常(500)), then Gson parse errors. Anything else uses its own message, or a generic
        // one when it has none.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return e.getMessage() == null ? "请求失败，请稍后重试" : e.getMessage();
    }
}
