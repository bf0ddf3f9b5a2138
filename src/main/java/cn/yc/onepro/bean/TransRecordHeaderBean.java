/*
 * Serializable detail header for one record: names, contact, brand and terminal data,
 * postponement, payment and loan figures, status, reason and receive method. Only pay_type and
 * status are ints; every other field, including money and periods, is a string.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;

/**
 * @Use: 划拨详情
 */
public class TransRecordHeaderBean implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String transfer_time;
    public String brand_name;
    public String terminal_num;
    public String avatar;
    public String is_postponed;
    public String postponed_date;
    public int pay_type;
    public String down_proportion;
    public String terminal_price;
    public String all_money;
    public String time;
    public String order_num;
    public String down_money;
    public String loan_money;
    public String loan_period;
    public String every_period_money;
    public int status;
    public String loan_order_num;
    public String reason;
    public String receive_method;
}
