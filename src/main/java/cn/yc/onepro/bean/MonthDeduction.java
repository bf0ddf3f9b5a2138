/*
 * Holds one string array of brands for monthly deduction rules.
 */
package cn.yc.onepro.bean;

/**
 * 月交易流水本品牌扣款规则
 */

public class MonthDeduction {
    public String[] brand;
}
