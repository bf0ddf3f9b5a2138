package cn.yc.onepro.bean;

/**
 * @Use: 用户基本信息
 */
public class UserBaseBean {
    public String avatar;
    public String nickname;
    public String phone;
    public String mobile;
    public String real_name;
    public String code;
    public String code_url;
    public String repayment_type;//2 分期用户
    public int auth_status;//1 已认证
    public int pay_password;//1 已设置支付密码
    public int is_bind_bank;//1 已绑定银行卡
    public int is_bind_email;//1 已绑定邮箱
}
