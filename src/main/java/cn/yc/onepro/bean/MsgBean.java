/*
 * Three int counters plus installment_count, which is a string, unlike the other three.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 消息数量
 */
public class MsgBean {
    public int message_count;
    public int rate_msg_count;
    public int sys_msg_count;
    public String installment_count;
}
