package cn.yc.onepro.bean;

/**
 * @Use: 分期核销
 */
public class FqHxBean {
    public String current_money;
}
