package cn.yc.onepro.bean;

/**
 * @Use: 登录用户
 */
public class UserBean {
    public String id;
    public String Token;
    public String mobile;
    public String phone;
    public String avatar;
    public String nickname;
    public String other_nickname;
    public String repayment_type;
}
