/*
 * Holds an agreement's title and content, plus a privacy title and content.
 */
package cn.yc.onepro.bean;

/**
 * 协议
 */

public class AgreementBean {
    public String title;
    public String content;
    public String privacy_title;
    public String privacy_content;
}
