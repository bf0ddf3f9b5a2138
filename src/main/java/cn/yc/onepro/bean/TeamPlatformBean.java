/*
 * Title, cut-off time, a type string and a list of DealRateBean.TypeContent entries.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 平台奖励
 */
public class TeamPlatformBean {
    public String title;
    public String cut_off_time;
    public String type;
    public List<DealRateBean.TypeContent> list;
}
