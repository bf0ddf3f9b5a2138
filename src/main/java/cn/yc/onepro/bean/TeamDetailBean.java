/*
 * Carries one team member's profile and counters to the team detail screen. The commented groups
 * mark the fields for the my, team and personal views. The parcel order differs from the
 * declaration order, so the Parcel constructor and writeToParcel must be changed together.
 */
package cn.yc.onepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转团队详情
 */
public class TeamDetailBean implements Parcelable {
    public String avatar;
    public String phone;
    public String real_name;
    public String create_time;
    public String id;
    public int is_new;
    public int type;
    public String other_nickname;
    //1 我的
    public String my_active;
    public String my_stock;
    //2团队
    public String all_team;
    public String team_active;
    public String team_stock;
    //3个人
    public String my_number;
    public String team_number;
    public String nickname;
    public String transaction_count;
    public String arrears_money;
    public String all_money;
    public String my_money;


    public TeamDetailBean() {
    }

    /**
     * Reads real_name first and id fifteenth, then the ints type and is_new, then all_team,
     * all_money and my_money. This has to mirror writeToParcel line for line, because a mismatch
     * shifts every later string.
     */
    protected TeamDetailBean(Parcel in) {
        real_name = in.readString();
        avatar = in.readString();
        phone = in.readString();
        create_time = in.readString();
        nickname = in.readString();
        other_nickname = in.readString();
        transaction_count = in.readString();
        my_number = in.readString();
        team_number = in.readString();
        my_active = in.readString();
        team_active = in.readString();
        my_stock = in.readString();
        team_stock = in.readString();
        arrears_money = in.readString();
        id = in.readString();
        // type and is_new are ints, so when unset they are sent as 0, whereas unset strings are
        // sent as null.
        type = in.readInt();
        is_new = in.readInt();
        all_team = in.readString();
        all_money = in.readString();
        my_money = in.readString();
    }

    public static final Creator<TeamDetailBean> CREATOR = new Creator<TeamDetailBean>() {
        @Override
        public TeamDetailBean createFromParcel(Parcel in) {
            return new TeamDetailBean(in);
        }

        @Override
        public TeamDetailBean[] newArray(int size) {
            return new TeamDetailBean[size];
        }
    };

    /**
     * Writes eighteen strings and two ints in the constructor's order. A new field has to be added
     * at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(real_name);
        dest.writeString(avatar);
        dest.writeString(phone);
        dest.writeString(create_time);
        dest.writeString(nickname);
        dest.writeString(other_nickname);
        dest.writeString(transaction_count);
        dest.writeString(my_number);
        dest.writeString(team_number);
        dest.writeString(my_active);
        dest.writeString(team_active);
        dest.writeString(my_stock);
        dest.writeString(team_stock);
        dest.writeString(arrears_money);
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(is_new);
        dest.writeString(all_team);
        dest.writeString(all_money);
        dest.writeString(my_money);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
