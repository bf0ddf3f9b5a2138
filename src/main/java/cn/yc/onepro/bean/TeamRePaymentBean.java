/*
 * Record of eight strings, made Parcelable so it can be handed between screens. The parcel
 * constructor and writeToParcel must list the fields in the same order.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 还款记录
 */
public class TeamRePaymentBean implements Parcelable {
    public String id;
    public String repayment_money;
    public String repayment_type;
    public String transaction_money;
    public String name;
    public String sn;
    public String order_num;
    public String create_time;

    public TeamRePaymentBean() {
    }

    /**
     * Read order is id, repayment_money, repayment_type, transaction_money, name, sn, order_num,
     * create_time. A missing or swapped read shifts every later value.
     */
    protected TeamRePaymentBean(Parcel in) {
        id = in.readString();
        repayment_money = in.readString();
        repayment_type = in.readString();
        transaction_money = in.readString();
        name = in.readString();
        sn = in.readString();
        order_num = in.readString();
        create_time = in.readString();
    }

    /**
     * Android locates this static CREATOR by name when unparcelling.
     */
    public static final Creator<TeamRePaymentBean> CREATOR = new Creator<TeamRePaymentBean>() {
        @Override
        public TeamRePaymentBean createFromParcel(Parcel in) {
            return new TeamRePaymentBean(in);
        }

        @Override
        public TeamRePaymentBean[] newArray(int size) {
            return new TeamRePaymentBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(repayment_money);
        dest.writeString(repayment_type);
        dest.writeString(transaction_money);
        dest.writeString(name);
        dest.writeString(sn);
        dest.writeString(order_num);
        dest.writeString(create_time);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
