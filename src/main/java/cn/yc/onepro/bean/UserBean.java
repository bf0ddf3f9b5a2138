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
    public String code;//用户编号
    public String exclusive_one;//专属一级编号
    public String top_code;//上级编号
}
