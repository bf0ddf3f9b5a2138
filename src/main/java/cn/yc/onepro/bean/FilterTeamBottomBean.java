/*
 * Ranking row of nickname, avatar, team number and creation time, all strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 统计-团队排行
 */
public class FilterTeamBottomBean {
    public String nickname;
    public String avatar;
    public String team_number;
    public String create_time;
}
