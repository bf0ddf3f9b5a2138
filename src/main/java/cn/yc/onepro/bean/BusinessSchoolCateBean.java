/*
 * Plain data holder that pairs a string id with a display name.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 商学院分类
 */
public class BusinessSchoolCateBean {
    public String id;
    public String name;
}
