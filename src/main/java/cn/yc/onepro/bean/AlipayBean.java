package cn.yc.onepro.bean;

/**
 * @Use: 支付宝支付参数
 */
public class AlipayBean {
    public String key;
}
