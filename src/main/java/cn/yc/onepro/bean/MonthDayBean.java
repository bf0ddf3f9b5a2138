/*
 * Pairs a date string with an amount string; both default to null.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 月交易-日
 */
public class MonthDayBean {
    public String date;
    public String money;
}
