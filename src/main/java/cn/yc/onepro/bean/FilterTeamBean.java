/*
 * Holds a total count string and a list of per-date ListBean rows. Each row has an index, count
 * strings and an isSelected flag that defaults to false.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 统计-团队
 */
public class FilterTeamBean {
    public List<ListBean> list;
    public String user_count_number;

    public static class ListBean {
        public String date;
        public String index;
        public String count_number;
        public String team_number;
        public String my_number;
        public String user_count_number;
        public boolean isSelected;
    }
}
