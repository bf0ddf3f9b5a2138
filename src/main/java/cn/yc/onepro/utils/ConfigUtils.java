package cn.yc.onepro.utils;

import cn.yc.onepro.BuildConfig;

/**
 * 设备及机构配置（设备号、机型、机构 key/secret）
 * The device values live in memory only: the splash screen sets them on each start.
 */
public class ConfigUtils {

    private static volatile ConfigUtils instance;

    private String imei;
    private String device_model;

    private ConfigUtils() {
    }

    public static ConfigUtils getInstance() {
        if (instance == null) {
            synchronized (ConfigUtils.class) {
                if (instance == null) {
                    instance = new ConfigUtils();
                }
            }
        }
        return instance;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * 机构 key，用于请求签名
     */
    public String getOrganization_Key() {
        return BuildConfig.Organization_Key;
    }

    /**
     * 机构 secret，放在请求头 Organization-secret 中
     */
    public String getOrganization_Secret() {
        return BuildConfig.Organization_Secret;
    }
}
