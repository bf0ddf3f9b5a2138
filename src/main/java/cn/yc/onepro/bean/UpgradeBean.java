package cn.yc.onepro.bean;

import java.io.Serializable;

/**
 * @Use: 升级
 */
public class UpgradeBean implements Serializable {
    public int is_update;//0 已是最新
    public String update_type;//1 强制升级
    public String android_version;
    public String android_url;
    public String android_log;
}
