/*
 * Holds four summary strings and a list of ClassifyBean entries. Each entry carries an int type,
 * its type name, a rule text, an int count and an image URL.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 社群分类
 */
public class ComClassifyBean {
    public String transaction_count;
    public String sum_active;
    public String month_transaction;
    public String month_active_terminal;
    public List<ClassifyBean> data;

    public static class ClassifyBean {
        public int type;
        public String type_name;
        public String rule_definition;
        public int count;
        public String image_url;
    }
}
