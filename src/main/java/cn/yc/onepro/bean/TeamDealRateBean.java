/*
 * Two lists of DealRateBean.TType, held in fields named T0 and T1.
 */
package cn.yc.onepro.bean;

import java.util.ArrayList;

/**
 * @Use: 团队费率
 */
public class TeamDealRateBean {
    public ArrayList<DealRateBean.TType> T0;
    public ArrayList<DealRateBean.TType> T1;
}
