/*
 * Holds the settlement form as it moves between screens: fee and service-charge settings, the
 * available balances, the amount entered and the arrival, fee and service amounts shown as
 * results. No arithmetic happens here, and every amount stays a string, so whatever fills
 * arriveMoney or poundage_money has to parse and format the values itself.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 结算的bean
 * 普通可结算 withdraw_money，结算手续费 withdraw_rate
 * 注册赠送可结算 freeze_wallet
 */
public class CashBean implements Parcelable {
    //输入赋值常量begin
    public String withdraw_money;//提现金额
    //输入赋值常量end
    //普通常量begin
    public String withdraw_feetype_switch;//提现手续费计算方式总开关，0：按百分比；1：固定金额(单位是元)
    public String withdraw_rate;
    public String withdraw_fee;
    //普通常量end
    public String balance;//普通钱包可结算金额
    public String freeze_wallet;//注册赠送可提现金额
    public String cashMoney;//我的结算金额
    public String arriveMoney;//到账金额
    public String feeMoney;//服务费
    public String bankType;//结算银行卡
    public String arriveTime;//预计到账时间
    public String service_fee_status;//0:关闭服务费，1：开启
    public String service_fee_switch;//0:按百分比；1：固定金额
    /**
     * service_fee_rate and service_fee_money are kept as received. Nothing in this class chooses
     * between them.
     */
    public String service_fee_rate;
    public String service_fee_money;
    public String withdraw_fee_switch;//0:关闭手续费 1:开启
    public String serviceMoney;//服务费
    public String poundage_money;//手续费


    public CashBean() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them. A null field comes back as
     * null, because Parcel's writeString and readString both accept null.
     */
    protected CashBean(Parcel in) {
        withdraw_money = in.readString();
        withdraw_feetype_switch = in.readString();
        withdraw_rate = in.readString();
        withdraw_fee = in.readString();
        balance = in.readString();
        freeze_wallet = in.readString();
        cashMoney = in.readString();
        arriveMoney = in.readString();
        feeMoney = in.readString();
        bankType = in.readString();
        arriveTime = in.readString();
        service_fee_status = in.readString();
        service_fee_switch = in.readString();
        service_fee_rate = in.readString();
        service_fee_money = in.readString();
        withdraw_fee_switch = in.readString();
        serviceMoney = in.readString();
        poundage_money = in.readString();
    }

    /**
     * The Android framework uses this to rebuild the bean from an Intent or Bundle. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<CashBean> CREATOR = new Creator<CashBean>() {
        @Override
        public CashBean createFromParcel(Parcel in) {
            return new CashBean(in);
        }

        @Override
        public CashBean[] newArray(int size) {
            return new CashBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor. All eighteen values are strings, so a missing
        // or swapped line shifts everything after it without any error.
        dest.writeString(withdraw_money);
        dest.writeString(withdraw_feetype_switch);
        dest.writeString(withdraw_rate);
        dest.writeString(withdraw_fee);
        dest.writeString(balance);
        dest.writeString(freeze_wallet);
        dest.writeString(cashMoney);
        dest.writeString(arriveMoney);
        dest.writeString(feeMoney);
        dest.writeString(bankType);
        dest.writeString(arriveTime);
        dest.writeString(service_fee_status);
        dest.writeString(service_fee_switch);
        dest.writeString(service_fee_rate);
        dest.writeString(service_fee_money);
        dest.writeString(withdraw_fee_switch);
        dest.writeString(serviceMoney);
        dest.writeString(poundage_money);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
