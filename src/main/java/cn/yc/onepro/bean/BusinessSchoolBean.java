/*
 * Plain data holder with three public string fields, id, title and path, and no behaviour.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 商学院文章
 */
public class BusinessSchoolBean {
    public String id;
    public String title;
    public String path;
}
