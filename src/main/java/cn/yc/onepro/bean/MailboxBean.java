/*
 * Serializable email entry, so a whole instance can be put into a bundle or intent as a
 * Serializable extra.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;

/**
 * @Use: 邮箱
 */
public class MailboxBean implements Serializable {
    public String id;
    public String email;
    public String title;
    public int is_default;//1 默认邮箱

    public MailboxBean() {
    }
}
