/*
 * Two strings: a start page value and an app name.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 启动页
 */
public class SplashBean {
    public String app_start_page;
    public String app_name;
}
