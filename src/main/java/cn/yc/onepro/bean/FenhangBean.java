/*
 * Wraps a list of DataBean entries, each of which exposes only an outlets name through a getter.
 */
package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 分行
 */
public class FenhangBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String outletsName;

        public String getOutletsName() {
            return outletsName;
        }
    }
}
