/*
 * Carries one member's details to the next screen, with fields for the personal, merchant-invite
 * and POS-invite views in one class. Parcelling follows its own order, not the declaration order,
 * so the Parcel constructor and writeToParcel have to be changed together.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use:社群详情
 * 1个，2团队 3社群详情
 */
public class ComDetailBean implements Parcelable {
    public String id;
    public String nickname;
    public String avatar;
    public String name;
    public String tel;
    public String merchant_number;
    public String terminal_sn;
    public String id_card;
    public String corporate_name;
    public int type;//类型，用于显示上一页数据
    //商户邀请
    public String month_transaction;
    public String brand_name;
    //设备POS邀请
    public int is_active;
    public String terminal_number;//邀请码
    public String terminal_id;//pos机邀请码id
    public String active_time;//激活时间
    public String status;
    public String create_time;
    public String is_bind;//是否绑定提现 1是，0否

    public ComDetailBean() {
    }

    /**
     * The order must match writeToParcel. type is read as an int right after merchant_number, and
     * is_active right after terminal_sn, even though both are declared elsewhere. If an int is
     * read where a string was written, every later field is shifted or garbled.
     */
    protected ComDetailBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        name = in.readString();
        tel = in.readString();
        merchant_number = in.readString();
        type = in.readInt();
        month_transaction = in.readString();
        brand_name = in.readString();
        terminal_sn = in.readString();
        is_active = in.readInt();
        active_time = in.readString();
        terminal_number = in.readString();
        terminal_id = in.readString();
        id_card = in.readString();
        corporate_name = in.readString();
        status = in.readString();
        create_time = in.readString();
        is_bind = in.readString();
    }

    public static final Creator<ComDetailBean> CREATOR = new Creator<ComDetailBean>() {
        @Override
        public ComDetailBean createFromParcel(Parcel in) {
            return new ComDetailBean(in);
        }

        @Override
        public ComDetailBean[] newArray(int size) {
            return new ComDetailBean[size];
        }
    };

    /**
     * Writes seventeen strings and two ints. The ints cannot be null, so an unset type or
     * is_active arrives as 0 rather than as a missing value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(merchant_number);
        dest.writeInt(type);
        dest.writeString(month_transaction);
        dest.writeString(brand_name);
        dest.writeString(terminal_sn);
        dest.writeInt(is_active);
        dest.writeString(active_time);
        dest.writeString(terminal_number);
        dest.writeString(terminal_id);
        dest.writeString(id_card);
        dest.writeString(corporate_name);
        dest.writeString(status);
        dest.writeString(create_time);
        dest.writeString(is_bind);
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
