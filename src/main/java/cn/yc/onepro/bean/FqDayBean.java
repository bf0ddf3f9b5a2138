package cn.yc.onepro.bean;

/**
 * @Use: 分期还款日
 */
public class FqDayBean {
    public String repayment_day;
}
