package cn.yc.onepro.bean;

/**
 * @Use: 客服
 * type 1 在线客服 2 电话 3 网页
 */
public class KfBean {
    public int type;
    public String android_configuration;
    public String descriptions;
    public String phone;
    public String online_service_app_url;
}
