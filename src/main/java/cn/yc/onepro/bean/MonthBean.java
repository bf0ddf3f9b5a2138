/*
 * Per-person monthly row: nickname, avatar, and the amount and count as strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 月交易
 */
public class MonthBean {
    public String nickname;
    public String transaction;
    public String transaction_number;
    public String avatar;
}
