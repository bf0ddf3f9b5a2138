/*
 * List-item wrapper that tags a DealRateBean.TType with an itemType. Content rows also attach a
 * TypeContent and the isLast and isEdit flags.
 */
package cn.yc.onepro.bean;

/**
 * @Use: 费率列表条目 itemType 0 标题 1 内容
 */
public class DealRateAdapterBean {
    public int itemType;
    public boolean isLast;
    public boolean isEdit;
    public DealRateBean.TType type;
    public DealRateBean.TypeContent typeContent;

    /**
     * Header form: isLast and isEdit stay false, and typeContent stays null.
     */
    public DealRateAdapterBean(int itemType, DealRateBean.TType type) {
        this.itemType = itemType;
        this.type = type;
    }

    public DealRateAdapterBean(int itemType, boolean isLast, boolean isEdit, DealRateBean.TType type, DealRateBean.TypeContent typeContent) {
        this.itemType = itemType;
        this.isLast = isLast;
        this.isEdit = isEdit;
        this.type = type;
        this.typeContent = typeContent;
    }
}
