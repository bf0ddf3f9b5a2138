/*
 * Describes one filter group: a key, a display name, a single-choice flag and its option list. It
 * is Parcelable so it can travel between screens. The string flags become booleans through
 * isSingle, Value.isSelected and Value.isSelectAll. The nested Value list is written with
 * writeTypedList and read back with createTypedArrayList using Value.CREATOR, so Value must stay
 * Parcelable.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Use: 筛选条件
 */
public class FilterBean implements Parcelable {
    public String key;
    public String name;
    public String is_single;
    public List<Value> value;

    public FilterBean() {
    }

    protected FilterBean(Parcel in) {
        key = in.readString();
        name = in.readString();
        is_single = in.readString();
        // Must stay last to match writeToParcel. A null list written by writeTypedList comes back
        // as null, not as an empty list.
        value = in.createTypedArrayList(Value.CREATOR);
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(is_single);
        dest.writeTypedList(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only for the exact string "1"; null, "0" or any other text returns false.
     */
    public boolean isSingle() {
        return "1".equals(is_single);
    }

    public static class Value implements Parcelable {
        public String id;
        public String name;
        public String is_selected;

        public Value() {
        }

        protected Value(Parcel in) {
            id = in.readString();
            name = in.readString();
            is_selected = in.readString();
        }

        public static final Creator<Value> CREATOR = new Creator<Value>() {
            @Override
            public Value createFromParcel(Parcel in) {
                return new Value(in);
            }

            @Override
            public Value[] newArray(int size) {
                return new Value[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(is_selected);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same rule as isSingle: only "1" counts as selected, so a null is_selected reads as
         * unselected.
         */
        public boolean isSelected() {
            return "1".equals(is_selected);
        }

        /**
         * Marks the option whose id is exactly "-1"; a null id returns false.
         */
        public boolean isSelectAll() {
            return "-1".equals(id);
        }
    }
}
