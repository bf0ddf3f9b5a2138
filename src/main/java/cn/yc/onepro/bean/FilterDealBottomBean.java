/*
 * Ranking row: a name and an avatar, with money, count and percentage all held as strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 统计-交易排行
 */
public class FilterDealBottomBean {
    public String name;
    public String money;
    public String number;
    public String avatar;
    public String percentage;
}
