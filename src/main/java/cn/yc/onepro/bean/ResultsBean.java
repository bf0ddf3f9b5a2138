/*
 * Per-date results: amount, count, award and profit, all held as strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 业绩
 */
public class ResultsBean {
    public String date;
    public String transaction_money;
    public String transaction_number;
    public String platform_award;
    public String transaction_profit;
}
