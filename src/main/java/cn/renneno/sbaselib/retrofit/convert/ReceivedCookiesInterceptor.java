package cn.renneno.sbaselib.retrofit.convert;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
            List<String> all = new ArrayList<>();
            String stored = cfsp.getString(KEY_COOKIES);
            if (!TextUtils.isEmpty(stored)) {
                all.addAll(Arrays.asList(stored.split("; ")));
            }
            for (String setCookie : setCookies) {
                all.add(setCookie.split(";")[0].trim());
            }
            for (String cookie : all) {
                byName.put(cookie.split("=")[0], cookie);
            }
            StringBuilder cookies = new StringBuilder();
            for (String cookie : byName.values()) {
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(cookie);
            }
            if (!TextUtils.isEmpty(cookies)) {
                cfsp.putString(KEY_COOKIES, cookies.toString());
            }
        }
        return response;
    }
}
