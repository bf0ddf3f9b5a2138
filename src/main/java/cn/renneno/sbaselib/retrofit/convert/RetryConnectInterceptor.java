package cn.renneno.sbaselib.retrofit.convert;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 连接失败时重试：最多再请求 maxRetry 次
 */
public class RetryConnectInterceptor implements Interceptor {
    private final int maxRetry;

    public RetryConnectInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    /**
     * Only I/O failures are retried; an answer with any HTTP status is returned as it is. The
     * last failure is thrown once the retries are used up.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (retry >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
                retry++;
            }
        }
    }
}
