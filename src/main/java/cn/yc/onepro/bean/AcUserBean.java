/*
 * Plain holder for a user's id, name, avatar and terminal identifiers.
 */
package cn.yc.onepro.bean;

public class AcUserBean {
    public String id;
    public String name;
    public String avatar;
    public String terminal_id;
    public String terminal_sn;
}
