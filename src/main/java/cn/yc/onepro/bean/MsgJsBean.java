/*
 * Message row: id, title and time, plus two separate int read fields.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 消息
 */
public class MsgJsBean {
    public String id;
    public String title;
    public String create_time;
    public int read_status;
    public int is_read;
}
