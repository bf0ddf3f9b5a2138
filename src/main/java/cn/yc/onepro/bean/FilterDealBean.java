/*
 * Per-date statistics entry with money and count totals split into team and own figures, plus a
 * doughnut chart list and a max value.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 统计-交易
 */
public class FilterDealBean {
    public String date;
    public String index;
    public String money_total;
    public String number_total;
    public String team_money;
    public String my_money;
    public String team_number;
    public String my_number;
    public String doughnut_name;
    public List<Doughnut> doughnut;
    /**
     * Boxed Double, so it is null rather than 0 when it was never set.
     */
    public Double max;
    public boolean isSelected;

    public static class Doughnut {
        public String name;
        public String money;
        public String ratio;
        public String ratio_num;
        public int color;
        public double total;
    }
}
