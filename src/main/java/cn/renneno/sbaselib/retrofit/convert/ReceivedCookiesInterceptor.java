package cn.renneno.sbaselib.retrofit.convert;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import cn.renneno.sbaselib.utils.Cfsp;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器返回的 cookie，供 AddCookiesInterceptor 带回
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    static final String KEY_COOKIES = "SUN_CFSP_COOKIES";

    /**
     * Keeps the name=value part of every Set-Cookie of the answer, joined with "; " as a Cookie
     * header wants them. An answer without Set-Cookie leaves the stored cookies alone.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        Cfsp cfsp = Cfsp.getInstance();
        if (!setCookies.isEmpty() && cfsp != null) {
            StringBuilder cookies = new StringBuilder();
            for (String setCookie : setCookies) {
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(setCookie.split(";")[0].trim());
            }
            if (!TextUtils.isEmpty(cookies)) {
                cfsp.putString(KEY_COOKIES, cookies.toString());
            }
        }
        return response;
    }
}
