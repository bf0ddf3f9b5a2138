/*
 * Result of a check on terminals. Terminals are split into success_data and fail_data lists of
 * TransMachinesBean, with brand info alongside and the counts held in VerifyData. The class is
 * Parcelable so a whole result can be passed to another screen. The two lists travel through
 * writeTypedList and createTypedArrayList using TransMachinesBean.CREATOR. The two nested objects
 * travel through writeParcelable and readParcelable.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @Use: 制表/批量 校验结果
 */
public class TransTabulateBean implements Parcelable {
    public ArrayList<TransMachinesBean> success_data;
    public ArrayList<TransMachinesBean> fail_data;
    public TransBrandBean brand_info;
    public VerifyData verify_data;

    public TransTabulateBean() {
    }

    protected TransTabulateBean(Parcel in) {
        success_data = in.createTypedArrayList(TransMachinesBean.CREATOR);
        // fail_data uses the same creator, so both lists come back as TransMachinesBean items with
        // their isSelected flags restored.
        fail_data = in.createTypedArrayList(TransMachinesBean.CREATOR);
        // readParcelable needs a class loader that can see the target class. A null field written
        // by writeParcelable reads back as null.
        brand_info = in.readParcelable(TransBrandBean.class.getClassLoader());
        verify_data = in.readParcelable(VerifyData.class.getClassLoader());
    }

    public static final Creator<TransTabulateBean> CREATOR = new Creator<TransTabulateBean>() {
        @Override
        public TransTabulateBean createFromParcel(Parcel in) {
            return new TransTabulateBean(in);
        }

        @Override
        public TransTabulateBean[] newArray(int size) {
            return new TransTabulateBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is success list, fail list, brand info, then verify data. The parcel
        // constructor reads in exactly this sequence, so the two must change together.
        dest.writeTypedList(success_data);
        dest.writeTypedList(fail_data);
        dest.writeParcelable(brand_info, flags);
        dest.writeParcelable(verify_data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Counts and serial range of one check; all eight fields are strings and are parcelled in
     * declaration order.
     */
    public static class VerifyData implements Parcelable {
        public String count_number;
        public String success_number;
        public String fail_number;
        public String start_sn;
        public String end_sn;
        public String type;
        public String transfer_num;
        public String success_num;

        public VerifyData() {
        }

        protected VerifyData(Parcel in) {
            count_number = in.readString();
            success_number = in.readString();
            fail_number = in.readString();
            start_sn = in.readString();
            end_sn = in.readString();
            type = in.readString();
            transfer_num = in.readString();
            // This last read pairs with the last write, so the order runs from count_number first
            // to success_num last.
            success_num = in.readString();
        }

        public static final Creator<VerifyData> CREATOR = new Creator<VerifyData>() {
            @Override
            public VerifyData createFromParcel(Parcel in) {
                return new VerifyData(in);
            }

            @Override
            public VerifyData[] newArray(int size) {
                return new VerifyData[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(count_number);
            dest.writeString(success_number);
            dest.writeString(fail_number);
            dest.writeString(start_sn);
            dest.writeString(end_sn);
            dest.writeString(type);
            dest.writeString(transfer_num);
            dest.writeString(success_num);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
