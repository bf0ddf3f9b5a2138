/*
 * Record of four strings that can be passed between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order that writeToParcel writes them.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 扣款记录
 */
public class DeductedRecordBean implements Parcelable {
    public String id;
    public String title;
    public String money;
    public String create_time;

    public DeductedRecordBean() {
    }

    /**
     * Reads id, title, money and create_time in write order. Reordering either side would shift
     * every value into the wrong field.
     */
    protected DeductedRecordBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        money = in.readString();
        create_time = in.readString();
    }

    /**
     * Static CREATOR that Android looks up by name to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<DeductedRecordBean> CREATOR = new Creator<DeductedRecordBean>() {
        @Override
        public DeductedRecordBean createFromParcel(Parcel in) {
            return new DeductedRecordBean(in);
        }

        @Override
        public DeductedRecordBean[] newArray(int size) {
            return new DeductedRecordBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(money);
        dest.writeString(create_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
