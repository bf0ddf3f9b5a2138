/*
 * Hands out Retrofit service proxies from the shared RetrofitService: business calls use its
 * default setup, while common calls are built against App.baseImageURL.
 */
package cn.yc.onepro.retrofit;

import cn.yc.onepro.App;

/**
 * 接口服务
 */
public class ApiServiceManager {

    /**
     * 业务接口，基于 App.baseURL
     */
    public static ApiService createApiRequestService() {
        return RetrofitService.getInstance().create(ApiService.class);
    }

    /**
     * 公共接口（上传、识别、地区、银行），基于 App.baseImageURL
     */
    public static ApiCommonService createWapRequestService() {
        return RetrofitService.getInstance().getmRetrofit(App.baseImageURL).create(ApiCommonService.class);
    }
}
