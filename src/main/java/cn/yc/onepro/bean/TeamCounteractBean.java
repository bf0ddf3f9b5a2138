/*
 * Record row: id, order number, amount and creation time, all strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 抵扣记录
 */
public class TeamCounteractBean {
    public String id;
    public String order_num;
    public String offset_money;
    public String create_time;
}
