/*
 * Record row of seven strings and an int status. Unlike ResendBackDetailHeaderBean, it is neither
 * Serializable nor Parcelable.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 终端回退记录
 */
public class ResendBackBean {
    public String id;
    public String name;
    public String phone;
    public String transfer_time;
    public String brand_name;
    public String terminal_num;
    public String avatar;
    public int status;
}
