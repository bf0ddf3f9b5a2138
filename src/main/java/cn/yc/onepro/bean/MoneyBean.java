/*
 * Holds four amount prompt strings, named data0 to data3.
 */
package cn.yc.onepro.bean;

/**
 * 获取金额提示
 */

public class MoneyBean {
    public String data0;
    public String data1;
    public String data2;
    public String data3;
}
