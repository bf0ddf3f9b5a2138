/*
 * Serializable member summary: avatar, names, phone, dates and money figures as strings, plus five
 * int fields (is_config, auth_status, is_rate, is_reward, is_rate_rise). Being Serializable, it
 * can be passed whole as a Serializable extra.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;

/**
 * @Use: 货款
 */
public class TeamDebtBean implements Serializable {
    public String avatar;
    public String other_nickname;
    public String nickname;
    public String real_name;
    public String phone;
    public String repayment_date;
    public String current_wallet;
    public String arrears_money;
    public String undone_wallet;
    public String overdue_wallet;
    public String message_code;
    public String self_profit;
    public String self_active;
    public String balance;
    public String bill_money;
    public String bill_status;
    public String profit;
    public String active;
    public String allow_terminal_num;
    public int is_config;
    public int auth_status;
    public int is_rate;
    public int is_reward;
    public int is_rate_rise;
}
