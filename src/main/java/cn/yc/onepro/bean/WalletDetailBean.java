package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 钱包明细
 */
public class WalletDetailBean {
    public String income;
    public String expend;
    public String bill_money;
    public String risk_money;
    public List<DateList> list;

    public static class DateList {
        public String name;
        public String money;
        public String create_time;
        public String sn;
        public String order_num;
        public String title;
        public String brand_name;
        public int status;
    }
}
