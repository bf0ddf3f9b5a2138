/*
 * Holds the Retrofit instance used to create API service proxies on App.baseURL, with clients
 * taken from the shared OkHttp builder inherited from HttpManager. The Retrofit is a static field
 * that every constructor overwrites, so create on any instance uses the most recently built one.
 */
package cn.yc.onepro.retrofit;

import cn.renneno.sbaselib.retrofit.convert.CustomGsonConverterFactory;
import cn.yc.onepro.App;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit
 *
 */
public class RetrofitService extends HttpManager {
    //定义自身对象
    private static RetrofitService retrofitService;

    //定义Retrofit对象
    private static Retrofit mRetrofit;

    /**
     * Builds a separate Retrofit on the given baseUrl. It sets no client, so it does not go through
     * the shared OkHttp builder.
     */
    public Retrofit getmRetrofit(String baseUrl) {
        /*
         *设置默认的baseURl。URL必须以“/”结尾，否则抛异常“Illegal URL”
         */
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 创建Retrofit对象
     */
    private RetrofitService() {
        /*
         *设置默认的baseURl。URL必须以“/”结尾，否则抛异常“Illegal URL”
         */
        mRetrofit = new Retrofit.Builder().client(getOkHttpClient())
                .baseUrl(App.baseURL)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * 创建Retrofit对象
     *
     * @param map 头部参数
     */
    private RetrofitService(Map<String, String> map) {
        /*
         *设置默认的baseURl。URL必须以“/”结尾，否则抛异常“Illegal URL”
         */
        mRetrofit = new Retrofit.Builder().client(getOkHttpClient(map))
                .baseUrl(App.baseURL)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * 设置单例
     */
    public static void setInstance() {
        retrofitService = null;
        // initParams calls this after changing headers, so later create calls pick up the rebuilt
        // client.
        retrofitService = new RetrofitService();
    }

    /**
     * 获取 retrofiters
     */
    public static RetrofitService getInstance() {
        // Builds a new Retrofit on each call, replacing the shared one even when nothing has
        // changed.
        retrofitService = new RetrofitService();
        return retrofitService;
    }

    /**
     * 获取 retrofiter
     *
     * @param map 参数
     */
    public static RetrofitService getInstance(Map<String, String> map) {

        // getOkHttpClient(map) runs initParams, which calls setInstance and builds a Retrofit of
        // its own; this constructor then overwrites that one with a Retrofit built on the updated
        // builder.
        RetrofitService retrofitService = new RetrofitService(map);

        return retrofitService;
    }

    /**
     * get service
     */
    public <T> T create(Class<T> service) {
        // Reads the static mRetrofit at call time, so an instance kept from earlier still uses
        // whatever Retrofit was built last.
        return mRetrofit.create(service);
    }
}
