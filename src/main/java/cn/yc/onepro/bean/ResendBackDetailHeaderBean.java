/*
 * Same fields as ResendBackBean, but Serializable, so a detail header can be passed whole as an
 * intent extra.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;

/**
 * @Use: 终端回退详情
 */
public class ResendBackDetailHeaderBean implements Serializable {
    public String id;
    public String name;
    public String phone;
    public String transfer_time;
    public String brand_name;
    public String terminal_num;
    public String avatar;
    public int status;
}
