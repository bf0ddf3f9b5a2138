/*
 * Month summary in MonthInfo plus a list of DayList rows. DayList holds per-item fields (terminal,
 * time, money, profit, icon) alongside total fields (counts, amounts, awards). RsDayDetailBean
 * reuses DayList for its own list, so changes here affect both classes.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 月交易详情
 */
public class RsMonthDetailBean {
    public MonthInfo month;
    public List<DayList> day_list;

    public static class MonthInfo {
        public String title;
        public String transaction_number;
        public String transaction_money;
        public String transaction_profit;
        public String award_number;
        public String award_money;
    }

    public static class DayList {
        public String id;
        public String date;
        public String title;
        public String terminal_sn;
        public String time;
        public String money;
        public String profit;
        public String icon;
        public String transaction_number;
        public String transaction_money;
        public String transaction_profit;
        public String award_number;
        public String award_money;
    }
}
