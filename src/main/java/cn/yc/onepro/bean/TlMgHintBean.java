package cn.yc.onepro.bean;

/**
 * @Use: 待处理提示
 */
public class TlMgHintBean {
    public int is_red_hot;//1 显示红点
    public int number;//待处理数量
}
