/*
 * Serializable holder of recruitment data: app id, avatar, title, image, merchant and agent links,
 * and an alliance code.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;

/**
 * 招募
 */

public class RecruitBean implements Serializable {
    public String app_id;
    public String avatar;
    public String title;
    public String image;
    public String merchant_url;
    public String agent_url;
    public String alliance_code;
}
