/*
 * Holds an amount, a title and a list of rows, where each row is itself a list of FqKeyValueBean
 * pairs.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 交易详情
 */
public class DealDetailBean {
    public String money;
    public String title;
    public List<List<FqKeyValueBean>> list;
}
