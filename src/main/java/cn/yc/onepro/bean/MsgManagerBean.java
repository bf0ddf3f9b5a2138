package cn.yc.onepro.bean;

/**
 * @Use: 消息设置
 */
public class MsgManagerBean {
    public int rate_msg_switch;//经纪消息 1 开启
    public int sys_msg_switch;//系统消息 1 开启
}
