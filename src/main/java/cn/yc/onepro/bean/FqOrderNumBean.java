/*
 * Order record of twelve string fields, an int type and a boolean isSelected. It is Parcelable so
 * it can be passed in intents or bundles. Writing and reading follow one fixed order: the strings
 * first, then the int, then the flag as a byte.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 分期订单
 */
public class FqOrderNumBean implements Parcelable {
    public String id;
    public String order_num;
    public String loan_money;
    public String loan_period;
    public String every_period_money;
    public String lave_money;
    public String create_time;
    public String write_offs_money;
    public String purchase_id;
    public String completed_money;
    public String overdue_money;
    public String terminal_transfer_main_id;
    public int type;
    public boolean isSelected;

    public FqOrderNumBean() {
    }

    protected FqOrderNumBean(Parcel in) {
        id = in.readString();
        order_num = in.readString();
        loan_money = in.readString();
        loan_period = in.readString();
        every_period_money = in.readString();
        lave_money = in.readString();
        create_time = in.readString();
        write_offs_money = in.readString();
        purchase_id = in.readString();
        completed_money = in.readString();
        overdue_money = in.readString();
        terminal_transfer_main_id = in.readString();
        // type and isSelected are read after all twelve strings, matching the end of
        // writeToParcel.
        type = in.readInt();
        // Any non-zero byte restores true, so a written 1 gives true and a written 0 gives false.
        isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; renaming or removing it breaks
     * reading this class back from a parcel.
     */
    public static final Creator<FqOrderNumBean> CREATOR = new Creator<FqOrderNumBean>() {
        @Override
        public FqOrderNumBean createFromParcel(Parcel in) {
            return new FqOrderNumBean(in);
        }

        @Override
        public FqOrderNumBean[] newArray(int size) {
            return new FqOrderNumBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(order_num);
        dest.writeString(loan_money);
        dest.writeString(loan_period);
        dest.writeString(every_period_money);
        dest.writeString(lave_money);
        dest.writeString(create_time);
        dest.writeString(write_offs_money);
        dest.writeString(purchase_id);
        dest.writeString(completed_money);
        dest.writeString(overdue_money);
        dest.writeString(terminal_transfer_main_id);
        dest.writeInt(type);
        // The boolean is encoded as 1 or 0 because this write pairs with readByte in the parcel
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
