package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 社群数据
 */
public class ComBean {
    public String month_active_terminal; //月激活设备数量
    public String month_transaction;//月交易数量
    public List<DetailList> detail;//社群详情
    /**
     * Non-static inner class. is_bind is a string while is_new and is_active are ints, so compare
     * them differently.
     */
    public class DetailList {
       public String id;
       public String nickname;
       public String avatar;
       public String merchant_transaction;//交易数量
        public String terminal_sn;//sn号
        public String brand_name;//品牌名称
        public String is_bind;//是否绑定提现 1是，0否
        public int is_new;//是否新增 1是，0否，判断依据：是否今天邀请
        public int is_active;//是否激活
    }
}
