/*
 * Brand entry of three strings, made Parcelable. The parcel constructor reads id, name and
 * is_rise_price in the same order that writeToParcel writes them, so both sides must change
 * together.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 品牌
 */
public class TeamBrandBean implements Parcelable {
    public String id;
    public String name;
    public String is_rise_price;

    public TeamBrandBean() {
    }

    protected TeamBrandBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        is_rise_price = in.readString();
    }

    /**
     * Static CREATOR required by the Parcelable contract; Android uses it to rebuild instances and
     * arrays.
     */
    public static final Creator<TeamBrandBean> CREATOR = new Creator<TeamBrandBean>() {
        @Override
        public TeamBrandBean createFromParcel(Parcel in) {
            return new TeamBrandBean(in);
        }

        @Override
        public TeamBrandBean[] newArray(int size) {
            return new TeamBrandBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(is_rise_price);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
