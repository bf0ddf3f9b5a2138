package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 待处理
 */
public class WaitBean {
    public int type;
    public String title;
    public List<WaitChildBean> list;

    public static class WaitChildBean {
        public String id;
        public String count;
        public String debt_money;
        public String balance;
        public String name;
        public String phone;
        public String brand_name;
        public String terminal_num;
        public int type;
        public String transfer_time;
        public String avatar;
        public String repayment_day;
        public String date;
    }
}
