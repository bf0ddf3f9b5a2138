/*
 * System message row: id, title, path, creation time and an int read flag.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 系统消息
 */
public class MsgSystemBean {
    public String id;
    public String title;
    public String path;
    public String create_time;
    public int is_read;
}
