/*
 * Terminal row: a serial number and a creation time, both strings.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 抵扣详情-终端
 */
public class TeamCounteracDetailBottomBean {
    public String terminal_sn;
    public String create_time;
}
