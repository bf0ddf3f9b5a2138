/*
 * Holds total number and active counts plus per-date ListBean rows. Each row repeats the sum
 * figures, splits active counts into team and own, and carries an isSelected flag.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 统计-终端
 */
public class FilterTerminalBean {
    public List<ListBean> list;
    public String sum_number;
    public String sum_active;

    public static class ListBean {
        public String date;
        public String index;
        public String sum_active;
        public String team_active;
        public String my_active;
        public String sum_number;
        public String sum_active_all;
        public boolean isSelected;
    }
}
