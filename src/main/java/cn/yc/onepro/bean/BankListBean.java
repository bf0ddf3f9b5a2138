/*
 * Carries one bank card's identifiers, display fields, phone and bank location as a Parcelable.
 * The no-arg constructor is for filling fields one by one. The Parcel constructor and
 * writeToParcel rebuild and flatten the card, and CREATOR ties them together for Android's
 * Parcelable machinery.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡列表
 */

public class BankListBean implements Parcelable {
    public String id;
    public String bank_code;
    public String bankNum;
    public String bank_id;
    public String bank_name;
    public String card_type;
    public String icon;
    public String bank_code_show;
    public String bank_symbol;
    public String phone;
    public String bank_city;
    public String bank_prov;

    public BankListBean() {
    }

    /**
     * Reads the twelve strings in exactly the order writeToParcel writes them. Every field is a
     * string, so reordering either side silently swaps values such as bank_city and bank_prov.
     */
    protected BankListBean(Parcel in) {
        id = in.readString();
        bank_code = in.readString();
        bankNum = in.readString();
        bank_id = in.readString();
        bank_name = in.readString();
        card_type = in.readString();
        icon = in.readString();
        bank_code_show = in.readString();
        bank_symbol = in.readString();
        phone = in.readString();
        bank_city = in.readString();
        bank_prov = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bank_code);
        dest.writeString(bankNum);
        dest.writeString(bank_id);
        dest.writeString(bank_name);
        dest.writeString(card_type);
        dest.writeString(icon);
        dest.writeString(bank_code_show);
        dest.writeString(bank_symbol);
        dest.writeString(phone);
        dest.writeString(bank_city);
        dest.writeString(bank_prov);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework looks this up when unparcelling. newArray only sizes an array of
     * nulls.
     */
    public static final Creator<BankListBean> CREATOR = new Creator<BankListBean>() {
        @Override
        public BankListBean createFromParcel(Parcel in) {
            return new BankListBean(in);
        }

        @Override
        public BankListBean[] newArray(int size) {
            return new BankListBean[size];
        }
    };
}
