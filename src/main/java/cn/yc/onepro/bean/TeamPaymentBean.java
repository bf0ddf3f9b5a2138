/*
 * Record row: id, order number, amount and creation time, all strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 货款记录
 */
public class TeamPaymentBean {
    public String id;
    public String order_num;
    public String money;
    public String create_time;
}
