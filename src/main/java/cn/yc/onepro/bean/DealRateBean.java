/*
 * Holds a terminal's transaction-rate screen: user info, four rate groups t0 to t3, and the
 * terminal and brand labels. Each group is a list of TType blocks. Each block holds a list of
 * TypeContent rows whose type, unit and status ints carry the codes listed above. Both nested
 * classes are Parcelable, and TType writes its scalar fields first and its row list last, so a
 * whole block can be passed to another screen in one piece.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * @Use: 交易费率
 * <p>
 * status 0 不显示 1 当前 2 下一阶段
 * type 1 标题 2 value 3 XX % + XX元/笔
 * if unit==1 %  2 元
 */

public class DealRateBean {
    public UserInfo userinfo;
    public List<TType> t0;
    public List<TType> t1;
    public List<TType> t2;
    public List<TType> t3;
    public String describe;
    public String terminal_id;
    public String sn;
    public String brand_name;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing DealRateBean.
     */
    public class UserInfo {
        public String face;
        public String name;
        public String phone;
        public String type;
    }

    /**
     * Static, so it can be parcelled and serialized without an enclosing DealRateBean. It has no
     * public constructor, only the Parcel one.
     */
    public static class TType implements Parcelable, Serializable {
        public List<TypeContent> list;
        public String title;
        public String brand_rate_id;
        public String user_rate_id;
        public String terminal_rate_id;
        public String ally_rate_id;
        public String my_rate_id;
        public String settle_type;
        public String pay_type;
        public String card_type;
        public String brand_id;

        protected TType(Parcel in) {
            title = in.readString();
            brand_rate_id = in.readString();
            user_rate_id = in.readString();
            terminal_rate_id = in.readString();
            ally_rate_id = in.readString();
            my_rate_id = in.readString();
            settle_type = in.readString();
            pay_type = in.readString();
            card_type = in.readString();
            brand_id = in.readString();
            // Read last because writeToParcel writes the list after the ten strings. A null list
            // written by writeTypedList comes back as null.
            list = in.createTypedArrayList(TypeContent.CREATOR);
        }

        public static final Creator<TType> CREATOR = new Creator<TType>() {
            @Override
            public TType createFromParcel(Parcel in) {
                return new TType(in);
            }

            @Override
            public TType[] newArray(int size) {
                return new TType[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(brand_rate_id);
            dest.writeString(user_rate_id);
            dest.writeString(terminal_rate_id);
            dest.writeString(ally_rate_id);
            dest.writeString(my_rate_id);
            dest.writeString(settle_type);
            dest.writeString(pay_type);
            dest.writeString(card_type);
            dest.writeString(brand_id);
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class TypeContent implements Parcelable, Serializable {
        public int type;//1 标题 2 value 3 xx+xx
        public String title;
        public String sub_title;//上级的title
        public String start;
        public String value;
        public String end;
        public int unit;//1%  2元
        public int status;//0 不显示 1 当前 2 下一阶段
        public String key;
        public String newValue;
        public int is_edit;//是否可以编辑
        public String brand_reward_conf_id;//品牌分润规则模板


        /**
         * Parcel order is key, then seven more strings from title to brand_reward_conf_id, then
         * the ints unit, status, type and is_edit. writeToParcel must keep exactly this order.
         */
        protected TypeContent(Parcel in) {
            key = in.readString();
            title = in.readString();
            sub_title=in.readString();
            start = in.readString();
            value = in.readString();
            end = in.readString();
            newValue = in.readString();
            brand_reward_conf_id = in.readString();
            unit = in.readInt();
            status = in.readInt();
            type = in.readInt();
            is_edit = in.readInt();
        }

        /**
         * TType's constructor passes this to createTypedArrayList to rebuild each row.
         */
        public static final Creator<TypeContent> CREATOR = new Creator<TypeContent>() {
            @Override
            public TypeContent createFromParcel(Parcel in) {
                return new TypeContent(in);
            }

            @Override
            public TypeContent[] newArray(int size) {
                return new TypeContent[size];
            }
        };

        /**
         * Writes the eight strings before the four ints. The ints have no null state, so an unset
         * row is sent with type, unit, status and is_edit all 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(title);
            dest.writeString(sub_title);
            dest.writeString(start);
            dest.writeString(value);
            dest.writeString(end);
            dest.writeString(newValue);
            dest.writeString(brand_reward_conf_id);
            dest.writeInt(unit);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeInt(is_edit);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
