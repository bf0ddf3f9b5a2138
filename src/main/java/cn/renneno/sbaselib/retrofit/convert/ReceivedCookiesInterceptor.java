package cn.renneno.sbaselib.retrofit.convert;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.renneno.sbaselib.utils.Cfsp;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器返回的 cookie，供 AddCookiesInterceptor 带回
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    static final String KEY_COOKIES = "SUN_CFSP_COOKIES";

    /**
     * Keeps the name=value part of every Set-Cookie of the answer over the stored cookies of the
     * same name, and the other stored cookies as they were, joined with "; " as a Cookie header
     * wants them. An answer without Set-Cookie leaves the stored cookies alone.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        Cfsp cfsp = Cfsp.getInstance();
        if (!setCookies.isEmpty() && cfsp != null) {
            Map<String, String> byName = new LinkedHashMap<>();
            for (String cookie : cfsp.getString(KEY_COOKIES).split("; ")) {
                if (!cookie.isEmpty()) {
                    byName.put(cookie.split("=")[0], cookie);
                }
            }
            for (String setCookie : setCookies) {
                String cookie = setCookie.split(";")[0].trim();
                byName.put(cookie.split("=")[0], cookie);
            }
            String cookies = TextUtils.join("; ", byName.values());
            if (!TextUtils.isEmpty(cookies)) {
                cfsp.putString(KEY_COOKIES, cookies);
            }
        }
        return response;
    }
}
