/*
 * Adds the stored cookie string as the Cookie header of each outgoing request, reading it from
 * Cfsp under the key that ReceivedCookiesInterceptor writes.
 */
package cn.renneno.sbaselib.retrofit.convert;

import android.text.TextUtils;

import java.io.IOException;

import cn.renneno.sbaselib.utils.Cfsp;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上 ReceivedCookiesInterceptor 保存的 cookie
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Cfsp cfsp = Cfsp.getInstance();
        String cookies = cfsp == null ? null : cfsp.getString(ReceivedCookiesInterceptor.KEY_COOKIES);
        // Before Cfsp is initialised, or when nothing is stored (getString gives ""), the request
        // goes out unchanged.
        if (TextUtils.isEmpty(cookies)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Cookie", cookies).build());
    }
}
