/*
 * Models one row of the home list. itemType names the row kind, and each constructor fills only
 * the fields that kind uses, leaving the rest null or 0. The nested beans hold row payloads such
 * as transaction figures, banners, ranking entries and grid cells. All of them implement
 * Serializable, so rows can be written with Java serialization.
 */
package cn.yc.onepro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Use: 首页 多条目
 */
public class HomeMutilBean implements Serializable {
    public int itemType;
    /**
     * Row-kind codes 1 to 8 for itemType.
     */
    public static int HOME_HEADER = 1;
    public static int HOME_FUNCTION = 2;
    public static int HOME_BANNER = 3;
    public static int HOME_WAIT = 4;
    public static int HOME_ADD_SERVICE = 5;
    public static int HOME_HONOUR = 6;
    public static int HOME_DEAL = 7;
    public static int HOME_MSG = 8;

    public String organization_name;//所属机构
    public String item_num;
    public List<BannerBean> banner;
    public List<HomeGridBean> homeGridBeans;
    public int todo_num;//待处理
    public List<IncrementBean> increment;
    public TransData transaction;
    public List<GloryBean> glory_talent;
    public List<HomeMsgBean> message;

    /**
     * Fills the organisation name, item count and message list. The transaction, banner and grid
     * fields stay null.
     */
    public HomeMutilBean(int itemType, String organization_name, String item_num, List<HomeMsgBean> message) {
        this.itemType = itemType;
        this.organization_name = organization_name;
        this.item_num = item_num;
        this.message = message;
    }

    /**
     * Pairs the organisation name with the transaction summary.
     */
    public HomeMutilBean(int itemType, String organization_name, TransData transaction) {
        this.itemType = itemType;
        this.organization_name = organization_name;
        this.transaction = transaction;
    }

    public HomeMutilBean(int itemType, String item_num, List<HomeGridBean> homeGridBeans) {
        this.itemType = itemType;
        this.item_num = item_num;
        this.homeGridBeans = homeGridBeans;
    }

    public HomeMutilBean(int itemType, String item_num, int todo_num) {
        this.itemType = itemType;
        this.item_num = item_num;
        this.todo_num = todo_num;
    }

    public HomeMutilBean(int itemType, String item_num) {
        this.itemType = itemType;
        this.item_num = item_num;
    }

    // the trailing parameter only tells this constructor apart from the others
    public HomeMutilBean(int itemType, List<BannerBean> banner, String item_num) {
        this.itemType = itemType;
        this.banner = banner;
    }

    /**
     * Java erases generics, so a (int, List<BannerBean>) or (int, List<HomeGridBean>) constructor
     * would clash with this signature. That is why those two constructors carry an extra trailing
     * parameter.
     */
    public HomeMutilBean(int itemType, List<IncrementBean> increment) {
        this.itemType = itemType;
        this.increment = increment;
    }

    // the trailing parameter only tells this constructor apart from the others
    public HomeMutilBean(int itemType, List<HomeGridBean> homeGridBeans, int todo_num) {
        this.itemType = itemType;
        this.homeGridBeans = homeGridBeans;
    }

    public HomeMutilBean(int itemType, TransData transaction, List<GloryBean> glory_talent) {
        this.itemType = itemType;
        this.transaction = transaction;
        this.glory_talent = glory_talent;
    }

    public static class HomeGridBean implements Serializable {
        public int iconRes;
        public int stringRes;

        public HomeGridBean(int iconRes, int stringRes) {
            this.iconRes = iconRes;
            this.stringRes = stringRes;
        }
    }

    /**
     * Non-static inner class, so serializing a TransData also writes its enclosing HomeMutilBean,
     * which therefore has to stay Serializable. The same holds for GloryBean, IncrementBean and
     * BannerBean.
     */
    public class TransData implements Serializable {
        public String transaction_today;//今日交易
        public String merchant_today;//新增商户
        public String profit_today;//今日收益
        public String transaction_day;//月均交易
        public String merchant_count;//总商户数
        public String profit_month;//本月收益
        public String platform_reward;//平台总收益
        public String profit_count_month;//预计总收益
    }

    public class GloryBean implements Serializable {
        public String avatar;
        public String face;
        public String id;
        public String name;
        public String active_num;
        public String transaction_today;//今日交易
        public String ranking;//排行榜
        public String value;
        public String user_name;
        /**
         * The only numeric field in GloryBean; the other figures stay strings.
         */
        public double total;
    }

    public class IncrementBean implements Serializable {
        public String title;
        public String url;
        public String img_url;
    }

    public class BannerBean implements Serializable {
        public String title;
        public String url;
        public String img_url;
        public String type;
    }

    /**
     * Static, unlike the beans above, so it serializes without an outer HomeMutilBean.
     */
    public static class HomeMsgBean implements Serializable {
        public String title;
        public String path;
        public String id;
    }

    public static class HeaderDealBean implements Serializable {
        public String allDeal;
        public String syDeal;
        public String memNum;

        /**
         * Sets all three fields, in the order allDeal, syDeal, memNum.
         */
        public HeaderDealBean(String allDeal, String syDeal,String memNum) {
            this.allDeal = allDeal;
            this.syDeal = syDeal;
            this.memNum=memNum;
        }
    }
}
