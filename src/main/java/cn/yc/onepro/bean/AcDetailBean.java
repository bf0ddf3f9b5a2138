package cn.yc.onepro.bean;

/**
 * @Use: 活动中心-终端活动详情
 */
public class AcDetailBean {
    public String id;
    public String title;
    public String content;
    public String create_time;
}
