/*
 * Ranking row that holds a name, an avatar and an active count string.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 统计-终端排行
 */
public class FilterTerminalBottomBean {
    public String name;
    public String avatar;
    public String sum_active;
}
