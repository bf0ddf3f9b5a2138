package cn.yc.onepro.bean;

/**
 * @Use: 划拨记录
 */
public class TransRecordBean {
    public String id;
    public String name;
    public String phone;
    public String transfer_time;
    public String brand_name;
    public String terminal_num;
    public String avatar;
    public int status;//1 等待对方确认 2 对方已确认 3 对方已拒绝 4 已撤回
}
