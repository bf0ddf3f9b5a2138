/*
 * Wraps a lazily built Retrofit proxy for the platform directory service, and each public static
 * method gets it through getService and enqueues one asynchronous call with the caller's callback.
 * The proxy and the URL it was built from are shared static state guarded by the synchronized
 * getService, so assigning baseURL takes effect on the next request. Responses are parsed by
 * CustomGsonConverterFactory and callbacks are posted to the main looper.
 */
package cn.yc.onepro.retrofitbuild;

import android.os.Handler;
import android.os.Looper;

import cn.renneno.sbaselib.retrofit.convert.CustomGsonConverterFactory;
import cn.yc.onepro.bean.CheckPlatformBean;
import cn.yc.onepro.bean.CheckPlatformMobileBean;
import cn.yc.onepro.bean.CommonBean;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 平台目录服务：查询手机号 / 邀请码所属平台（及其接口地址），校验与修改平台手机号。
 * Answers come in the envelope {errCode, message, data}; errCode 0 is success. Callbacks run on
 * the main thread.
 */
public class RetrofitHelper {

    /**
     * 平台目录服务地址，必须以“/”结尾
     */
    public static String baseURL = "https://platform.payapp.example/";

    /**
     * Cached proxy, written only inside synchronized getService.
     */
    private static PlatformService sService;
    /**
     * The baseURL value the cached proxy was built with, compared on each getService call.
     */
    private static String sServiceUrl;

    interface PlatformService {

        /**
         * 手机号所属平台
         */
        @GET("platform/check_phone")
        Call<CheckPlatformBean> checkPhone(@Query("phone") String phone);

        /**
         * 邀请码所属平台
         */
        @GET("platform/check_invite")
        Call<CheckPlatformBean> checkInvite(@Query("invite_code") String inviteCode);

        /**
         * 手机号是否可用：errCode 0 表示尚未在平台注册
         */
        @GET("platform/check_mobile")
        Call<CheckPlatformMobileBean> isExistPhone(@Query("phone") String phone);

        /**
         * 修改用户在平台登记的手机号
         */
        @FormUrlEncoded
        @POST("platform/update_phone")
        Call<CommonBean> updatePhone(@Field("phone") String phone, @Field("user_id") int userId,
                                     @Field("platform_id") int platformId);
    }

    /**
     * Rebuilt when baseURL has changed since the last call.
     */
    private static synchronized PlatformService getService() {
        // Compared by value, so setting baseURL to an equal string keeps reusing the cached proxy.
        if (sService == null || !baseURL.equals(sServiceUrl)) {
            // Bound to the main looper, so callbacks reach the UI thread whichever thread enqueues
            // the call.
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Each onResponse or onFailure is posted to the main message queue
                            // instead of running on the network thread.
                            handler.post(command);
                        }
                    })
                    .build();
            sService = retrofit.create(PlatformService.class);
            // Recorded after create so later calls compare against the URL this proxy actually
            // uses.
            sServiceUrl = baseURL;
        }
        return sService;
    }

    public static void checkPlatform_phone(String phone, Callback<CheckPlatformBean> callback) {
        // Returns at once; the result or failure arrives later through callback on the main
        // thread.
        getService().checkPhone(phone).enqueue(callback);
    }

    public static void checkPlatform_invite(String inviteCode, Callback<CheckPlatformBean> callback) {
        getService().checkInvite(inviteCode).enqueue(callback);
    }

    public static void checkPlatform_isExistPhone(String phone, Callback<CheckPlatformMobileBean> callback) {
        getService().isExistPhone(phone).enqueue(callback);
    }

    public static void checkPlatform_updatePhone(String phone, int userId, int platformId, Callback<CommonBean> callback) {
        // Sent as a form-encoded POST, with userId and platformId written as decimal form fields.
        getService().updatePhone(phone, userId, platformId).enqueue(callback);
    }
}
