/*
 * A list of InfoBean entries plus one standalone InfoBean; each InfoBean holds an id, a title and
 * a path.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 帮助列表
 */
public class ServiceHelpListBean {
    public List<InfoBean> list;
    public InfoBean info;

    public static class InfoBean {
        public String id;
        public String title;
        public String path;
    }
}
