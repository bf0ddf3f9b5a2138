/*
 * Title, time, type and three money strings, plus a list of setting entries. Only the nested
 * SettingBean is Serializable, and each one wraps a TypeContent list.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Use: 个人奖励
 */
public class TeamSelfBean {
    public String title;
    public String cut_off_time;
    public String type;
    public String lave_money;
    public String ali_pay_fee;
    public String user_balance;
    public List<SettingBean> setting;

    public static class SettingBean implements Serializable {
        public List<DealRateBean.TypeContent> list;
    }
}
