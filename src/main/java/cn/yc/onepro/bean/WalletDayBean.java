package cn.yc.onepro.bean;

import java.util.List;

/**
 * @Use: 钱包-日
 */
public class WalletDayBean {
    public String date;
    public String expend;
    public String income;
    public List<String> list;
}
