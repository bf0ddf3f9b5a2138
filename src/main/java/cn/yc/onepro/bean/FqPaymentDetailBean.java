/*
 * Holds the loan amount, order numbers and dates as strings, and the total and remaining periods
 * as ints. It also holds a list of FqPaymentListBean rows, each with a title, money and a date.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 分期货款详情
 */
public class FqPaymentDetailBean {
    public String loan_money;
    public String transfer_order_num;
    public String transfer_date;
    public String loan_order_num;
    public String loan_date;
    public int loan_period;
    public int lave_period;
    public List<FqPaymentListBean> list;

    public static class FqPaymentListBean {
        public String title;
        public String money;
        public String date;
    }
}
