/*
 * Groups help topics, a parent contact and a service contact. Only the nested ServiceKfBean is
 * Serializable, so among these types it alone can travel as a Serializable extra.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Use: 服务中心
 */
public class ServiceBean {
    public List<HelpBean> help;
    public ParentBean parent;
    public ServiceKfBean service;

    public static class HelpBean {
        public String id;
        public String name;
    }

    public static class ParentBean {
        public String nickname;
        public String phone;
    }

    public static class ServiceKfBean implements Serializable {
        public String time;
        public String phone;
    }
}
