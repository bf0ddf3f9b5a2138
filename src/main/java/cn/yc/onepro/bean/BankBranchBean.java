package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Use: 银行支行
 */
public class BankBranchBean {
    public List<BankBean> bank;

    public static class BankBean implements Parcelable {
        public String id;
        public String bank_branch;
        public String line_num;

        public BankBean() {
        }

        protected BankBean(Parcel in) {
            id = in.readString();
            bank_branch = in.readString();
            line_num = in.readString();
        }

        public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
            @Override
            public BankBean createFromParcel(Parcel in) {
                return new BankBean(in);
            }

            @Override
            public BankBean[] newArray(int size) {
                return new BankBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(bank_branch);
            dest.writeString(line_num);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
