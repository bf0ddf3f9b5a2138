/*
 * Form state carried across steps as a Parcelable: phone, code, invite code, current and new
 * password, an int type and a forgetPsd flag. The parcel constructor reads the strings, then the
 * int, then the flag byte, mirroring writeToParcel.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Use: 注册/找回密码/支付密码 各步骤共用
 */
public class RegisterBean implements Parcelable {
    public String phone;
    public String code;
    public String inviteCode;
    public String curPsd;
    public String psd;
    public int type;
    public boolean forgetPsd;

    public RegisterBean() {
    }

    protected RegisterBean(Parcel in) {
        phone = in.readString();
        code = in.readString();
        inviteCode = in.readString();
        curPsd = in.readString();
        psd = in.readString();
        type = in.readInt();
        // Any non-zero byte restores true; writeToParcel only ever writes 1 or 0.
        forgetPsd = in.readByte() != 0;
    }

    public static final Creator<RegisterBean> CREATOR = new Creator<RegisterBean>() {
        @Override
        public RegisterBean createFromParcel(Parcel in) {
            return new RegisterBean(in);
        }

        @Override
        public RegisterBean[] newArray(int size) {
            return new RegisterBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(code);
        dest.writeString(inviteCode);
        dest.writeString(curPsd);
        dest.writeString(psd);
        dest.writeInt(type);
        // A new field must be appended here and at the same position in the parcel constructor;
        // otherwise every later value is misread.
        dest.writeByte((byte) (forgetPsd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
