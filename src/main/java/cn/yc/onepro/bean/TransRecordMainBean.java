/*
 * Category entry: a status kept as a string and a display name.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 划拨记录分类
 */
public class TransRecordMainBean {
    public String status;
    public String name;
}
