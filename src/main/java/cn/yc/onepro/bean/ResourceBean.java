/*
 * Pairs two int resource ids, one for an icon and one for a string, both set through the
 * constructor.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 图标+文字
 */
public class ResourceBean {
    public int iconRes;
    public int stringRes;

    public ResourceBean(int iconRes, int stringRes) {
        this.iconRes = iconRes;
        this.stringRes = stringRes;
    }
}
