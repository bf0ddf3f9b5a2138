/*
 * Holds a cut-off time and a list of cash-back options. Each option carries its display name, the
 * rule id sent with requests and a selected flag. Both levels are Parcelable, and the outer bean
 * writes its option list after the string.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Use:     交易返现内容
 */
public class TransCashBackBean implements Parcelable {

    public String cut_off_time;
    public List<CashBackBean> setting;

    public TransCashBackBean() {
    }

    protected TransCashBackBean(Parcel in) {
        cut_off_time = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so setting
        // can be null after unparcelling.
        setting = in.createTypedArrayList(CashBackBean.CREATOR);
    }

    public static final Creator<TransCashBackBean> CREATOR = new Creator<TransCashBackBean>() {
        @Override
        public TransCashBackBean createFromParcel(Parcel in) {
            return new TransCashBackBean(in);
        }

        @Override
        public TransCashBackBean[] newArray(int size) {
            return new TransCashBackBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cut_off_time);
        dest.writeTypedList(setting);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class CashBackBean implements Parcelable {
        //显示
        public String name;
        //请求参数对应id
        public String brand_reward_conf_id;
        //是否是选中状态
        public int is_selected;

        public CashBackBean() {
        }

        /**
         * Reads brand_reward_conf_id before name, the reverse of the declaration order, to match
         * writeToParcel.
         */
        protected CashBackBean(Parcel in) {
            brand_reward_conf_id = in.readString();
            name = in.readString();
            // is_selected is an int, so an unset option arrives as 0.
            is_selected = in.readInt();
        }

        /**
         * The outer constructor passes this to createTypedArrayList to rebuild each option.
         */
        public static final Creator<CashBackBean> CREATOR = new Creator<CashBackBean>() {
            @Override
            public CashBackBean createFromParcel(Parcel in) {
                return new CashBackBean(in);
            }

            @Override
            public CashBackBean[] newArray(int size) {
                return new CashBackBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brand_reward_conf_id);
            dest.writeString(name);
            dest.writeInt(is_selected);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
