/*
 * Supplies the common request headers and MD5-signed form parameters for API calls through one
 * lazily created instance. getHeaders fills a shared map once and returns that same map
 * afterwards, getHeadersToken adds the user token to it, and removeToken clears it so the next
 * getHeaders call rebuilds it. getParams and getParamsObject append a sign computed from the
 * serialized parameters plus the lowercased organization key.
 */
package cn.yc.onepro.retrofit;

import android.os.Build;
import android.util.Log;

import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.Utils;
import cn.yc.onepro.manager.UserManager;
import cn.yc.onepro.utils.ConfigUtils;
import cn.yc.onepro.utils.MD5;
import cn.yc.onepro.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RequestBodyUtils
 *
 */

public class RequestBodyUtils {
    public static final String pathKey = "";
    /**
     * Shared and returned by reference, so entries a caller adds stay for every later caller until
     * removeToken.
     */
    Map<String, String> paramsHeader = new HashMap<>();

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and once.
     */
    private static class SingletonHolder {
        private final static RequestBodyUtils INSTANCE = new RequestBodyUtils();
    }

    public static RequestBodyUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void removeToken() {
        // Clears every header, not only Token; the next getHeaders then refills all eight fixed
        // entries.
        paramsHeader.clear();
    }

    public Map<String, String> getHeaders() {
        // The fixed entries below number eight, so after one fill the size exceeds six and the map
        // is returned as is.
        if (paramsHeader.size() > 6) {
            return paramsHeader;
        }

        ConfigUtils configUtils = ConfigUtils.getInstance();
        paramsHeader.put("Device_uuid", Utils.isEmptySetValue(configUtils.getImei()));

        paramsHeader.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        paramsHeader.put("Organization-secret", Utils.isEmptySetValue(configUtils.getOrganization_Secret()));
        paramsHeader.put("Uuid", Utils.isEmptySetValue(configUtils.getImei()));
        paramsHeader.put("Device-model", Utils.isEmptySetValue(android.os.Build.MODEL));
        paramsHeader.put("Platform", "2");
        paramsHeader.put("Version", "1.0.5");
        paramsHeader.put("AppVersion", "1.0.1");


        Log.d("123456", "getHeaders: " + paramsHeader.keySet().toString());
        return paramsHeader;
    }

    public Map<String, String> getHeadersToken() {

        Map<String, String> paramsHeader1 = getHeaders();
        // The token goes into the shared map, so it is read from UserManager only when absent or
        // empty, and is reused after that.
        if (!paramsHeader1.containsKey("Token") || TextUtils.isEmpty(paramsHeader1.get("Token"))) {
            paramsHeader1.put("Token", Utils.isEmptySetValue(UserManager.getUserToken()));
        }

        return paramsHeader1;
    }


    public Map<String, String> getParams(Map<String, String> params) {

        Map<String, String> yrs = new HashMap<>();

        String signValue;

        // An old sign is dropped first so it is not passed into the serialization that makes the
        // new one; if it was the only entry, the map becomes empty and the else branch returns a
        // new map holding just the sign.
        if (cn.yc.onepro.utils.Utils.checkMapNotNull(params)) {
            if (params.containsKey("sign")) {
                params.remove("sign");
            }
        }

        if (params != null && params.size() > 0) {
            String values = Utils.getParamsSerializeString(params) + "key=" + ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            signValue = MD5.getStringMD5(values);
            LogUtils.i("Md5Sign ===>>>" + signValue);
            // The sign is written into the caller's map, which is also the map returned.
            params.put("sign", signValue);
        } else {
            //为空
            String values = "key=" + ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            signValue = MD5.getStringMD5(values);
            LogUtils.i("Md5Sign ===>>>" + signValue);
            yrs.put("sign", signValue);
            params = yrs;
        }

        Log.d("123456", "getParams: " + params.toString());
        return params;
    }

    public Map<String, Object> getParamsObject(Map<String, Object> params) {

        Map<String, Object> yrs = new HashMap<>();
        String signValue;

        if (params != null && params.size() > 0) {
            String values = Utils.getParamsSerializeStringOne(params) + "key=" + ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            signValue = MD5.getStringMD5(values);

            params.put("sign", signValue);
        } else {
            //为空
            String values = "key=" + ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            signValue = MD5.getStringMD5(values);

            yrs.put("sign", signValue);
            params = yrs;
        }

        return params;
    }

    /**
     * Wraps the string unchanged as a UTF-8 JSON body; no sign or header is added here.
     */
    public RequestBody getRequestBody(String params) {
        return
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        params);
    }
}
