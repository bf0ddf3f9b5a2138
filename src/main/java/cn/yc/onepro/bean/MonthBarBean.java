/*
 * Bar data for one date: a title, count and amount strings, and a selection flag.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 月度柱状图
 */
public class MonthBarBean {
    public String date;
    public String transaction;
    public String transaction_money;
    public String title;
    public boolean isSelected;
}
