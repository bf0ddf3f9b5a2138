/*
 * A wallet amount string and a list of TeamDetailBean entries.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 团队货款
 */
public class PmTeamBean {
    public String loan_wallet;
    public List<TeamDetailBean> list;
}
