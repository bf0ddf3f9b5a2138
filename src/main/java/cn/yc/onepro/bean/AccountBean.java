package cn.yc.onepro.bean;

/**
 * 钱包余额
 * 1普通钱包余额 2注册赠送钱包 3.是否允许结算 返回 ：0不允许结算 或者 1允许结算
 */

public class AccountBean {
    /**
     * Amounts are strings; parse them before comparing or adding values.
     */
    public String balance;
    public String debt_wallet;
    public String current_wallet;
    public String withdraw_status;
}
