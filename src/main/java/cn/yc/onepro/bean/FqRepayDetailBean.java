/*
 * Two FqKeyValueBean lists, top and bottom, plus a bottom title and an amount string.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 分期还款详情
 */
public class FqRepayDetailBean {
    public List<FqKeyValueBean> top;
    public List<FqKeyValueBean> bottom;
    public String bottom_title;
    public String money;
}
