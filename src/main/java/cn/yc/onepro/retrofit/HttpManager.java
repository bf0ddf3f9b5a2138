package cn.yc.onepro.retrofit;

import android.text.TextUtils;

import cn.renneno.sbaselib.retrofit.convert.AddCookiesInterceptor;
import cn.renneno.sbaselib.retrofit.convert.HttpCommonInterceptor;
import cn.renneno.sbaselib.retrofit.convert.ReceivedCookiesInterceptor;
import cn.renneno.sbaselib.retrofit.convert.RetryConnectInterceptor;
import cn.renneno.sbaselib.retrofit.https.SSLSocketFactoryManager;
import cn.renneno.sbaselib.retrofit.impl.UploadListener;
import cn.renneno.sbaselib.retrofit.inteceptor.UpLoadProgressInterceptor;
import cn.renneno.sbaselib.utils.Utils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Every client comes from one static builder. Interceptors and socket factories added by any
 * method stay on the builder for all clients built after it; initParams replaces its own two.
 */
public class HttpManager {

    /**
     * Connect timeout in seconds. Reads and writes use DEFAULT_READ_TIME_OUT instead.
     */
    private static final int DEFAULT_TIME_OUT = 5;       //超时时间 5s
    private static final int DEFAULT_READ_TIME_OUT = 60;       //超时时间 60s
    /**
     * Passed to RetryConnectInterceptor as its retry count.
     */
    private static final int DEFAULT_RETRY_NUM = 1;      //出现错误重连次数

    private static OkHttpClient.Builder builder = new OkHttpClient.Builder(); //建造者

    private static Map<String, String> headerMap;

    private static UpLoadProgressInterceptor interceptor;

    private static boolean cookiesAdded;

    /**
     * The retry and header interceptors of the last initParams call: the next call replaces them.
     */
    private static RetryConnectInterceptor retry;
    private static HttpCommonInterceptor common;

    /**
     * @Title: initParams
     * @Description: 初始化基本参数
     */
    public static void initParams(Map<String, String> map) {
        // Stored by reference, so later changes to the caller's map show in getHeaderPar() and
        // isExitToken().
        headerMap = map;

        //设置超时时间
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        //错误重连
        builder.interceptors().remove(retry);
        retry = new RetryConnectInterceptor(DEFAULT_RETRY_NUM);
        builder.addInterceptor(retry);

        //公共头部设置
        HttpCommonInterceptor.Builder builder1 = new HttpCommonInterceptor.Builder()
                .addHeaderParams("Content-Type", "application/x-www-form-urlencoded")
                .addHeaderParams("User-Agent", System.getProperty("http.agent"));

        // With a null or empty map, only Content-Type and User-Agent are added.
        if (map != null && map.size() > 0) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                String v = Utils.isEmptySetValue(map.get(key));

                builder1.addHeaderParams(key, v);
            }
        }
        // Added after the retry interceptor. OkHttp runs application interceptors in the order
        // they were added.
        builder.interceptors().remove(common);
        common = builder1.build();
        builder.addInterceptor(common);

        //重建Retrofit实例
        RetrofitService.setInstance();
    }

    public static Map<String, String> getHeaderPar() {
        return headerMap;
    }

    /**
     * @return okhttp
     * @Title: getOkHttpClient
     * @Description: 获取OkHttpClient对象
     */
    public static OkHttpClient getOkHttpClient() {
        if (builder == null) {
            return new OkHttpClient.Builder().build();
        }

        return builder.build();
    }

    /**
     * @return okhttp
     * @Title: getOkHttpClient
     * @Description: 获取OkHttpClient对象
     */
     static OkHttpClient getOkHttpClient(Map<String, String> map) {

        // initParams also calls RetrofitService.setInstance(), which builds another client from
        // this builder before this one is built.
        initParams(map);

        return builder.build();
    }

    /**
     * @return okhttp
     * @Title: getOkHttpClientHttps
     * @Description: 获取OkHttpClient对象
     */
    public static OkHttpClient getOkHttpClientHttps() {

        // Without a factory from SSLSocketFactoryManager, the builder keeps whatever socket
        // factory it already has.
        if (SSLSocketFactoryManager.getSSLSocketFactory() != null) {

            builder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory());
        }
        return builder.build();
    }

    /**
     * @return okhttp
     * @Title: getOkHttpClientCookies
     * @Description: 获取OkHttpClient对象
     */
    public static OkHttpClient getOkHttpClientCookies() {

        //当服务器需要验证cookie的时候需要这两句代码，自动存储和发送
        if (!cookiesAdded) {
            cookiesAdded = true;
            builder.addInterceptor(new AddCookiesInterceptor());
            // Both cookie interceptors are appended to the shared builder once, so later clients
            // from any getter include them too.
            builder.addInterceptor(new ReceivedCookiesInterceptor());
        }

        return builder.build();

    }

    /**
     * True only when headerMap holds a non-empty value under the lowercase key "token".
     */
    public static boolean isExitToken() {
        if (headerMap == null || headerMap.size() <= 0) {
            return false;
        }

        boolean flag = headerMap.containsKey("token");
        if (flag && !TextUtils.isEmpty(headerMap.get("token"))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * @param uploadListener
     * @return OkHttpClient
     * @Title: getOkHttpClient
     * @Description: 添加进度监听的okhttpclient
     */
    public static OkHttpClient getOkHttpClient(UploadListener uploadListener) {
        if (uploadListener != null) {

            // Only the first listener adds an interceptor. Later listeners replace the listener
            // inside that same interceptor.
            if (interceptor == null) {
                interceptor = new UpLoadProgressInterceptor(uploadListener);

                builder.addInterceptor(interceptor);

            } else {
                interceptor.setUploadListener(uploadListener);
            }


        }

        return builder.build();
    }

    /**
     * @param uploadListener
     * @return OkHttpClient
     * @Title: getOkHttpsClient
     * @Description: 添加进度监听的https okhttpclient
     */
     static OkHttpClient getOkHttpsClient(UploadListener uploadListener) {

        if (SSLSocketFactoryManager.getSSLSocketFactory() != null) {
            builder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory());
        }


        // Only the first listener adds an interceptor. Later listeners replace the listener
        // inside that same interceptor.
        if (uploadListener != null) {

            if (interceptor == null) {
                interceptor = new UpLoadProgressInterceptor(uploadListener);

                builder.addInterceptor(interceptor);
            } else {
                interceptor.setUploadListener(uploadListener);
            }
            return builder.build();
        } else {
            return builder.build();
        }

    }

}
