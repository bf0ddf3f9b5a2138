/*
 * Holds one member binding: terminal, merchant, brand, card and reward-rule identifiers plus
 * display names. Every value, status flags included, is a string, so a flag check has to compare
 * text such as "1" or parse it first.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 绑定会员
 */
public class BindMemBean {
    public String terminal_id;
    public String terminal_sn;
    public String merchant_id;
    public String merchant_name;
    public String brand_id;
    public String brand_name;
    public String card_name;
    public String merchant_type_name;
    public String reward;
    public String deposit;//1不允许0允许
    public String brand_reward_conf_id;
    public String brand_reward_id;
    public String is_show_cash_back;
    public String cash_name;
    public String platform_terminal_status;//是否是平台绑的封装
    public String platform_cash_status;
    public String platform_rate_status;
    public String flowcard_brand_reward_conf_id;
    public String platform_flowcard_status;
}
