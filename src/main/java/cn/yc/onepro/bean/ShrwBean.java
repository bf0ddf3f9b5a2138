package cn.yc.onepro.bean;

/**
 * @Use: 商户入网
 */
public class ShrwBean {
    public int is_open;//1 开通
    public String url;
}
