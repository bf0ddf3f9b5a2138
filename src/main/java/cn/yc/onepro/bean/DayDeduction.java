/*
 * Holds two string arrays, brand and deduction_type, for daily deduction rules.
 */
package cn.yc.onepro.bean;

/**
 * 日交易流水品牌扣款规则
 */

public class DayDeduction {
    public String[] brand;
    public String[] deduction_type;
}
