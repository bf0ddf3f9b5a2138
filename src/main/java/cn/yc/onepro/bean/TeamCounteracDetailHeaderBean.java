/*
 * Detail header with thirteen string fields covering amounts, order numbers, brand, terminal price
 * and count, period data, time and method. Every value, numeric or not, is held as a string.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 抵扣详情
 */
public class TeamCounteracDetailHeaderBean {
    public String offset_money;
    public String loan_order_num;
    public String lave_money;
    public String brand_name;
    public String terminal_price;
    public String terminal_num;
    public String lave_offset_money;
    public String processing_method;
    public String loan_period;
    public String every_period_money;
    public String create_time;
    public String order_num;
    public String offset_type;
}
