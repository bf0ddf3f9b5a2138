/*
 * One day's DayInfo summary plus its list entries. The list reuses RsMonthDetailBean.DayList, so
 * day and month details share one row type.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 日交易详情
 */
public class RsDayDetailBean {
    public DayInfo day_info;
    public List<RsMonthDetailBean.DayList> list;

    public static class DayInfo {
        public String title;
        public String date;
        public String transaction_number;
        public String transaction_money;
        public String transaction_profit;
        public String award_number;
        public String award_money;
    }
}
