/*
 * Two summary strings and a user list of TeamDetailBean entries.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 团队
 */
public class TeamBean {
    public String transaction_count;
    public String sum_active;
    public List<TeamDetailBean> user_list;
}
