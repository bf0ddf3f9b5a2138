/*
 * Terminal row: a serial number, an activation time string and an int active flag.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 划拨详情-终端
 */
public class TransRecordBottomBean {
    public String terminal_sn;
    public String active_time;
    public int is_active;
}
