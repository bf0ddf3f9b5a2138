/*
 * Terminal entry with id, price, serial and brand strings, an int is_active and an isSelected
 * flag, made Parcelable. Reading follows the write order: four strings, then an int, then a byte.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 终端
 */
public class TransMachinesBean implements Parcelable {
    public String id;
    public String price;
    public String terminal_sn;
    public String brand_name;
    public int is_active;
    public boolean isSelected;

    public TransMachinesBean() {
    }

    protected TransMachinesBean(Parcel in) {
        id = in.readString();
        price = in.readString();
        terminal_sn = in.readString();
        brand_name = in.readString();
        is_active = in.readInt();
        // Restores the flag from the byte written as 1 or 0; any non-zero value reads as true.
        isSelected = in.readByte() != 0;
    }

    /**
     * TransTabulateBean uses this CREATOR to rebuild its success and fail lists.
     */
    public static final Creator<TransMachinesBean> CREATOR = new Creator<TransMachinesBean>() {
        @Override
        public TransMachinesBean createFromParcel(Parcel in) {
            return new TransMachinesBean(in);
        }

        @Override
        public TransMachinesBean[] newArray(int size) {
            return new TransMachinesBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(price);
        dest.writeString(terminal_sn);
        dest.writeString(brand_name);
        dest.writeInt(is_active);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
