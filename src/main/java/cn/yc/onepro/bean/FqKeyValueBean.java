package cn.yc.onepro.bean;

/**
 * @Use: key+value组合
 * type =0 默认状态;=1 提示分期逾期;=2 提示POS费率调整
 * status   0:无提示;1:有提示;2:今日提示已关闭
 * <p>
 * type=1 分期逾期状态时，取data(逾期数量)
 * type=2 POS费率调整状态时，取data(POS费率调整内容)、color(文本颜色)
 */

public class FqKeyValueBean {
    public String key;
    public String value;
    public String data;
    public int type;//0 默认状态 1分期逾期 2POS费率调整
    public int status;//状态
    public String color;//颜色
    public String v_colour;//提示类型下提示的值
    public FqKeyValueBean() {
    }

    /**
     * Both convenience constructors leave type and status at 0, which is the default state with no
     * prompt.
     */
    public FqKeyValueBean(String key) {
        this.key = key;
    }

    public FqKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
