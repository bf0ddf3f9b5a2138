/*
 * Help category: a string id and a display name.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 帮助分类
 */
public class ServiceHelpBean {
    public String id;
    public String name;
}
