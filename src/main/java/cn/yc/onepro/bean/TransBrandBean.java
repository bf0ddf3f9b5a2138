/*
 * Describes one selectable brand with its stock counts, cash-back flag, member-binding flag and
 * onboarding status. All eight fields are parcelled in declaration order.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 交易选择品牌
 */

public class TransBrandBean implements Parcelable {
    public String id;
    public String brand_name;
    public String brand_logo;
    public String terminal_stock;
    public String brand_terminal_stock;
    public String is_show_cash_back; //是否展示结算返现 0:否，1：是
    public boolean isMemBind;//是否绑定了会员
    /**
     * enterStatus 1未进件 2审核中 3 审核通过 4 驳回
     */
    public int enterStatus;

    /**
     * The no-arg constructor leaves enterStatus at 0, outside the documented 1 to 4, and isMemBind
     * false.
     */
    public TransBrandBean() {
    }

    protected TransBrandBean(Parcel in) {
        id = in.readString();
        brand_name = in.readString();
        brand_logo = in.readString();
        terminal_stock = in.readString();
        brand_terminal_stock = in.readString();
        is_show_cash_back = in.readString();
        // The flag is sent as a byte, and any non-zero byte reads back as true.
        isMemBind = in.readByte() != 0;
        enterStatus = in.readInt();
    }

    public static final Creator<TransBrandBean> CREATOR = new Creator<TransBrandBean>() {
        @Override
        public TransBrandBean createFromParcel(Parcel in) {
            return new TransBrandBean(in);
        }

        @Override
        public TransBrandBean[] newArray(int size) {
            return new TransBrandBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(brand_name);
        dest.writeString(brand_logo);
        dest.writeString(terminal_stock);
        dest.writeString(brand_terminal_stock);
        dest.writeString(is_show_cash_back);
        // Writes 1 for true and 0 for false, matching the readByte check in the constructor.
        dest.writeByte((byte) (isMemBind ? 1 : 0));
        dest.writeInt(enterStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
