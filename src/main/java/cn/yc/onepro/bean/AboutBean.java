package cn.yc.onepro.bean;

/**
 * 关于我们
 */
public class AboutBean {
    public String about_us_url;
}
