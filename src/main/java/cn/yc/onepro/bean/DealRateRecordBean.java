package cn.yc.onepro.bean;

/**
 * @Use: 费率修改记录
 */
public class DealRateRecordBean {
    public String id;
    public int status;//0 审核中 1 通过 2 驳回 3 系统
    public String title;
    public String sn;
    public String date;
}
