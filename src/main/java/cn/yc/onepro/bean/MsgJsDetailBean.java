/*
 * A brand name and an ordered list of JsBean key-value string pairs.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 结算消息详情
 */
public class MsgJsDetailBean {
    public String brand_name;
    public List<JsBean> list;

    public static class JsBean {
        public String key;
        public String value;
    }
}
